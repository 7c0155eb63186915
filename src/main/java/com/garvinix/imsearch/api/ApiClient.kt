package com.garvinix.imsearch.api

import com.tencent.bugly.network.BuglyListenerFactory
import com.garvinix.imsearch.BuildConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object ApiClient {
    /**
     * The app's own API client: ApiHeaderInterceptor adds session_key, the GN headers and, after
     * the agreement, the device cookie. ipinfo.io gets a client without it.
     */
    private val clientLazy: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(ApiHeaderInterceptor())
            .eventListenerFactory(BuglyListenerFactory.getInstance())
            .build()
    }

    private fun getClient(): OkHttpClient {
        return clientLazy
    }

    /**
     * Built on first access to ApiClient. Only the xqtest channel uses the test host.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(
            // The setting imsearch.api.url points the app at another API host (e.g. the backend stand-in).
            System.getProperty("imsearch.api.url") ?: when (BuildConfig.CHANNEL) {
                "xqtest" -> "http://test-api.example"
                else -> "https://api.example"
            }
        )
        .client(getClient())
        .addConverterFactory(CustomGsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

    private val ipRetrofit = Retrofit.Builder()
        .baseUrl("https://ipinfo.io/")
        .client(OkHttpClient.Builder().eventListenerFactory(BuglyListenerFactory.getInstance()).build())
        .addConverterFactory(NoDescriptGsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()


    /**
     * Each call makes a new service proxy.
     */
    fun <T> createService(clz: Class<T>): T {
        return retrofit.create(clz)
    }

    fun <T> createIpService(clz: Class<T>): T {
        return ipRetrofit.create(clz)
    }

}
