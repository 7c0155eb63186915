/*
 * Rewrites every request that passes through the client it is added to. The body is parsed into a
 * JSON object and gets session_key from PrefsManager, and fixed device and app headers are
 * appended. Once PrefsManager's allowProtocol is set, a Cookie header with device identifiers is
 * added as well. A non-empty "next" header sends the request to that URL instead, and only POST
 * requests carry the rebuilt JSON body before the request goes on down the chain.
 */
package com.garvinix.imsearch.api

import android.net.Uri
import android.os.Build
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.garvinix.imsearch.BuildConfig
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.util.DeviceInfo
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import timber.log.Timber

class ApiHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Copies the body into a buffer so it can be read as text; with no body the text is empty,
        // and json ends up holding only session_key.
        val buffer = Buffer()
        original.body()?.writeTo(buffer)
        val bodyStr = buffer.readUtf8()

        // Text containing a brace pair with at least one character between the braces is parsed as
        // JSON. Anything else is read as a form query, so "a=1&b=2" becomes {"a":"1","b":"2"}, and
        // a repeated name keeps its first value.
        val json = if (Regex("\\{.*.\\}").containsMatchIn(bodyStr)) JSONObject(bodyStr) else {
            JSONObject().apply {
                val uri = Uri.Builder().encodedQuery(bodyStr).build()
                for (name in uri.queryParameterNames) {
                    if (name.isNotEmpty())
                        put(name, uri.getQueryParameter(name))
                }
            }
        }

        json.put("session_key", PrefsManager.getInstance().sessionKey)

        val type = "application/json; charset=utf-8"
        val body = RequestBody.create(MediaType.parse(type), json.toString())

        val request = original.newBuilder()
            .addHeader("GN-Model", Build.MODEL)
            .addHeader("GN-Platform", "android")
            .addHeader("GN-System", Build.VERSION.RELEASE)
            .addHeader("GN-Channel", BuildConfig.CHANNEL)
            .addHeader("Pg-Name", "com.garvinix.imsearch")
            .addHeader("Pg-Version", "1.0.8")
            .addHeader("XD-Version", XQuApplication.appVersion)
            .addHeader("GN-Os", "${Build.VERSION.SDK_INT}")

        if (PrefsManager.getInstance().allowProtocol) {
            val device: String =
                DeviceInfo.getDeviceId(XQuApplication.application)
            val imei: String? = DeviceIdentifier.getIMEI(XQuApplication.application)
            val android_id: String? = XQuApplication.androidId
            val mac: String? = DeviceInfo.getMacAddress()
            val oaid: String? = XQuApplication.oaid

            // Null identifiers are written as the text null, e.g. imei=null.
            request.addHeader(
                "Cookie",
                "device=" + device + ";imei=" + imei + ";android_id=" + android_id + ";mac=" + mac + ";oaid=" + oaid
            )
        }

        original.header("next")?.takeIf { it.isNotEmpty() }?.let { url ->
            request.url(url)
        }
        // Other methods keep their original body and leave the rebuilt json unused.
        if (original.method() == "POST") {
            request.method(original.method(), body)
        }

        Timber.e("$request")

        return chain.proceed(request.build())
    }
}
