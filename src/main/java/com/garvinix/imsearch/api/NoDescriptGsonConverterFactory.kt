package com.garvinix.imsearch.api

import retrofit2.converter.gson.GsonConverterFactory

/**
 * Plain Gson in both directions: for hosts whose responses are not encrypted (ipinfo.io).
 */
object NoDescriptGsonConverterFactory {
    @JvmStatic
    fun create(): GsonConverterFactory = GsonConverterFactory.create()
}
