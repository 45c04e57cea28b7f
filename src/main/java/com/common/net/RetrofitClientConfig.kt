/*
 * The Builder collects a base URL and OkHttp interceptors, in call order, through chained setters.
 * build passes the Builder to the private constructor, which takes both fields as they stand, so
 * the config holds the same interceptor list object as the builder.
 */
package com.common.net

import okhttp3.Interceptor

class RetrofitClientConfig private constructor(builder: Builder) {

    internal var baseUrl: String? = null
    internal var interceptors: ArrayList<Interceptor>? = null

    init {
        baseUrl = builder.baseUrl
        interceptors = builder.interceptors
    }

    class Builder {

        internal var baseUrl: String? = null
        internal var interceptors: ArrayList<Interceptor>? = null

        fun url(baseUrl: String): Builder {
            this.baseUrl = baseUrl
            return this
        }

        fun addInterceptor(interceptor: Interceptor): Builder {
            // The list is created on the first add only, so a config built without interceptors
            // holds null rather than an empty list.
            if (interceptors == null) {
                interceptors = ArrayList()
            }
            interceptors!!.add(interceptor)
            return this
        }

        fun build(): RetrofitClientConfig {
            return RetrofitClientConfig(this)
        }
    }
}
