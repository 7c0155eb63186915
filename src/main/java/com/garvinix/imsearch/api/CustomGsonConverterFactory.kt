package com.garvinix.imsearch.api

import android.util.Base64
import com.garvinix.imsearch.util.AesCipher
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The API host's responses are encrypted: the body is Base64 of a 16-byte IV followed by the
 * AES/CBC cipher text of the JSON. They are decrypted with AesCipher, then read by Gson. Request
 * bodies go out as plain Gson JSON.
 */
class CustomGsonConverterFactory private constructor(
    private val gson: GsonConverterFactory
) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val delegate = gson.responseBodyConverter(type, annotations, retrofit) ?: return null
        return Converter<ResponseBody, Any?> { body ->
            val json = body.use { decrypt(it.string()) }
            delegate.convert(ResponseBody.create(body.contentType(), json))
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    companion object {
        private const val IV_LENGTH = 16

        @JvmStatic
        fun create(): CustomGsonConverterFactory = CustomGsonConverterFactory(GsonConverterFactory.create())

        fun decrypt(text: String): String {
            val bytes = Base64.decode(text.trim(), Base64.DEFAULT)
            return AesCipher.decrypt(bytes.copyOfRange(0, IV_LENGTH), bytes.copyOfRange(IV_LENGTH, bytes.size))
        }
    }
}
