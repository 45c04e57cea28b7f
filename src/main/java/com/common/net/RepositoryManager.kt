package com.common.net

/**
 * Hands out the API services of the shared Retrofit.
 */
object RepositoryManager {

    fun <T> obtainService(service: Class<T>): T {
        // Services obtained before setBaseUrl keep the old Retrofit and base URL.
        return RetrofitClient.retrofit().create(service)
    }
}
