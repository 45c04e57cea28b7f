/*
 * Keeps one Retrofit instance, built lazily from the stored config. Setting a new config or base
 * URL drops that instance. The next retrofit() call then rebuilds it with the config's
 * interceptors, a Gson converter and the RxJava 2 call adapter.
 */
package com.common.net

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the shared Retrofit from the app's [RetrofitClientConfig]; a base URL changed at run time
 * is used from the next request on.
 */
object RetrofitClient {

    /**
     * Must be set through setRetrofitClientConfig before setBaseUrl or retrofit() is called;
     * reading it earlier throws.
     */
    private lateinit var config: RetrofitClientConfig
    private var retrofit: Retrofit? = null

    fun setRetrofitClientConfig(config: RetrofitClientConfig) {
        this.config = config
        retrofit = null
    }

    fun setBaseUrl(baseUrl: String) {
        config.baseUrl = baseUrl
        retrofit = null
    }

    @Synchronized
    fun retrofit(): Retrofit {
        // Synchronized so that concurrent first calls build only one instance.
        return retrofit ?: build().also { retrofit = it }
    }

    private fun build(): Retrofit {
        val client = OkHttpClient.Builder()
        // Interceptors are added in list order; a null list adds none.
        config.interceptors?.forEach { client.addInterceptor(it) }
        val gson = GsonBuilder().registerTypeAdapter(String::class.java, StringTypeAdapter()).create()
        // A null base URL throws here. A value ending in "/api" is passed as "/api/", since
        // Retrofit rejects a base URL without the trailing slash.
        val url = config.baseUrl!!
        return Retrofit.Builder()
            .baseUrl(if (url.endsWith("/")) url else "$url/")
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
