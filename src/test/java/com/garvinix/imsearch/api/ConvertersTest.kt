/*
 * Calls the response converters of two Retrofit converter factories directly on a raw body for
 * ApiResult<UserEntity>, without any HTTP. encrypt() builds the encrypted body that
 * CustomGsonConverterFactory must decrypt before reading it, while NoDescriptGsonConverterFactory
 * gets plain JSON. The tests also pin down when ApiResult.isOk holds, and that unencrypted input
 * to the decrypting factory fails.
 */
package com.garvinix.imsearch.api

import android.util.Base64
import com.garvinix.imsearch.entity.UserEntity
import com.google.gson.reflect.TypeToken
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class ConvertersTest {
    /**
     * Only handed to responseBodyConverter; the base URL is there because build() requires one.
     */
    private val retrofit = Retrofit.Builder().baseUrl("https://api.example/").build()
    /**
     * The anonymous TypeToken subclass keeps the type argument, so the converter is asked for
     * ApiResult<UserEntity> rather than a raw ApiResult.
     */
    private val userResult = object : TypeToken<ApiResult<UserEntity>>() {}.type

    /** What the API host sends: Base64 of the IV and the AES/CBC cipher text of the JSON. */
    private fun encrypt(json: String): String {
        // A fixed IV of 0, 7, 14 … 105 (it * 7 for it 0..15) gives the same output on each run;
        // the converter must take it from the first 16 decoded bytes.
        val iv = ByteArray(16) { (it * 7).toByte() }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec("YOUR_AES_KEY_16B".toByteArray(), "AES"), IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(json.toByteArray()), Base64.NO_WRAP)
    }

    @Suppress("UNCHECKED_CAST")
    private fun read(factory: retrofit2.Converter.Factory, body: String) =
        factory.responseBodyConverter(userResult, arrayOf(), retrofit)!!.convert(ResponseBody.create(null, body)) as ApiResult<UserEntity>

    @Test
    fun encryptedResponsesAreDecryptedThenRead() {
        val json = """{"data":{"id":42,"username":"小明"},"meta":{"code":0,"success":true,"next_url":"n2"}}"""
        val result = read(CustomGsonConverterFactory.create(), encrypt(json))
        // The numeric id 42 is read into the string field as "42", and the non-ASCII username
        // survives the UTF-8 round trip.
        assertEquals("42", result.data.id)
        assertEquals("小明", result.data.username)
        assertEquals("n2", result.meta.next_url)
        assertTrue(result.isOk)

        val plain = read(NoDescriptGsonConverterFactory.create(), """{"data":{"id":"7"},"meta":{"code":0,"success":true}}""")
        assertEquals("7", plain.data.id)
    }

    @Test
    fun okNeedsCodeZeroAndSuccess() {
        val factory = CustomGsonConverterFactory.create()
        // Code 0 alone is not enough: success false makes isOk false.
        assertFalse(read(factory, encrypt("""{"data":{},"meta":{"code":0,"success":false}}""")).isOk)
        // Code 99 with success true is refused too, and the error message is still read.
        val refused = read(factory, encrypt("""{"data":{},"meta":{"code":99,"success":true,"error_message":"no"}}"""))
        assertFalse(refused.isOk)
        assertEquals("no", refused.meta.error_message)
        // A result built from data alone, with no meta given, is not ok.
        assertFalse(ApiResult(Unit).isOk)
    }

    /**
     * Any exception passes: plain JSON given to the decrypting factory must fail rather than be
     * read.
     */
    @Test(expected = Exception::class)
    fun aBodyThatIsNotEncryptedFails() {
        read(CustomGsonConverterFactory.create(), """{"data":{},"meta":{"code":0,"success":true}}""")
    }
}
