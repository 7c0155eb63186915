/*
 * Runs requests through ApiHeaderInterceptor and then a recording interceptor, which keeps the
 * rewritten request and answers an empty 200 itself, so nothing reaches the network. Each test
 * goes through send(), which executes the call and returns what the recorder saw. signIn resets
 * the shared PrefsManager state before every test, and tests that need the device cookie switch
 * allowProtocol on afterwards. The last test instead runs a local JDK HTTP server and calls the IP
 * lookup through Api, to check which headers really arrive there.
 */
package com.garvinix.imsearch.api

import android.provider.Settings
import com.garvinix.imsearch.db.PrefsManager
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApiHeaderInterceptorTest {
    /**
     * Overwritten by every call and never cleared, so it holds only the latest request; send()
     * reads it with !! right after a call.
     */
    private var sent: Request? = null

    /** The app's interceptor, then one that records what would go on the wire. */
    private val client = OkHttpClient.Builder()
        .addInterceptor(ApiHeaderInterceptor())
        .addInterceptor { chain ->
            sent = chain.request()
            // Never calls proceed, and interceptors run in the order added, so it sees the request
            // after ApiHeaderInterceptor has changed it.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, "")).build()
        }
        .build()

    @Before
    fun signIn() {
        // PrefsManager is global state, so resetting it here keeps one test's allowProtocol = true
        // from reaching the next test.
        PrefsManager.sessionKey = "key-1"
        PrefsManager.allowProtocol = false
    }

    private fun send(request: Request): Request {
        client.newCall(request).execute().close()
        return sent!!
    }

    /**
     * Writes the body into an okio Buffer and decodes it as UTF-8; a request with no body fails on
     * the !!.
     */
    private fun bodyOf(request: Request) = Buffer().also { request.body()!!.writeTo(it) }.readUtf8()

    @Test
    fun postBodiesCarryTheSessionKey() {
        // Both sides are parsed and printed again, so spacing cannot differ, but key order still
        // counts: session_key must come after the request's own key.
        val json = send(Request.Builder().url("https://api.example/a")
            .post(RequestBody.create(MediaType.parse("application/json"), """{"a":1}""")).build())
        assertEquals(JSONObject("""{"a":1,"session_key":"key-1"}""").toString(), JSONObject(bodyOf(json)).toString())
        // The declared application/json comes back with a utf-8 charset added.
        assertEquals("application/json; charset=utf-8", json.body()!!.contentType().toString())

        val form = send(Request.Builder().url("https://api.example/b")
            .post(FormBody.Builder().add("number", "13800000000").add("number", "2").add("code", "86").build()).build())
        val body = JSONObject(bodyOf(form))
        assertEquals("13800000000", body.getString("number"))
        assertEquals("86", body.getString("code"))
        assertEquals("key-1", body.getString("session_key"))
    }

    @Test
    fun getKeepsItsUrlUnlessANextHeaderReplacesIt() {
        // A GET without a next header keeps its URL and method and still has no body.
        val plain = send(Request.Builder().url("https://api.example/list?x=1").build())
        assertEquals("https://api.example/list?x=1", plain.url().toString())
        assertEquals("GET", plain.method())
        assertNull(plain.body())

        // A non-empty next header replaces the whole URL, and the header itself stays on the sent
        // request.
        val paged = send(Request.Builder().url("https://api.example/list").header("next", "https://api.example/list?page=2").build())
        assertEquals("https://api.example/list?page=2", paged.url().toString())
        assertEquals("https://api.example/list?page=2", paged.header("next"))

        // An empty next value is ignored rather than used as the URL.
        val empty = send(Request.Builder().url("https://api.example/list").header("next", "").build())
        assertEquals("https://api.example/list", empty.url().toString())
    }

    @Test
    fun deviceCookieOnlyAfterTheAgreement() {
        val before = send(Request.Builder().url("https://api.example/a").build())
        // Without the agreement there is no Cookie, while GN-Platform is already set.
        assertNull(before.header("Cookie"))
        assertEquals("android", before.header("GN-Platform"))

        // a device answers android_id from Settings.System too (moved to Secure); Robolectric needs it put there
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2")
        PrefsManager.allowProtocol = true
        // With allowProtocol on, the cookie starts with device=, then the stored uuid and ;imei=.
        val cookie = send(Request.Builder().url("https://api.example/a").build()).header("Cookie")!!
        assertTrue(cookie, cookie.startsWith("device=" + PrefsManager.uuid + ";imei="))
        // The uuid must be non-empty, so the prefix check cannot pass with a bare device=;imei=.
        assertFalse(PrefsManager.uuid.isEmpty())
    }

    @Test
    fun theIpLookupCarriesNeitherSessionNorDevice() {
        // The agreement is on, so a missing Cookie shows that the lookup itself is left out, not
        // only that consent is lacking.
        PrefsManager.allowProtocol = true
        val heard = mutableListOf<String?>()
        // Port 0 takes a free port, which is read back below through server.address.port.
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        // Records the first Cookie and GN-Platform value of each request, null when a header is
        // absent, then answers JSON with loc.
        server.createContext("/json") { exchange ->
            heard += exchange.requestHeaders.getFirst("Cookie")
            heard += exchange.requestHeaders.getFirst("GN-Platform")
            val reply = """{"loc":"31.23,121.47"}""".toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        try {
            // blockingFirst waits for the Observable's first item; location carries the reply's
            // loc text.
            val found = Api.Companion.altApi.requestLocation("http://127.0.0.1:${server.address.port}/json").blockingFirst()
            assertEquals("31.23,121.47", found.location)
        } finally {
            // Stopping in finally frees the port even when the assertion above fails.
            server.stop(0)
        }
        // Exactly one request arrived, and it had neither header.
        assertEquals(listOf(null, null), heard)
    }
}
