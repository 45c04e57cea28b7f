package com.common.net

import com.common.bean.BaseBean
import com.common.net.exception.ApiException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs the request off the main thread and delivers on it; a body whose code is not
 * [StatusCode.SUCCESS] becomes an [ApiException] carrying the server's message.
 */
class ResponseTransformer<T> : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // Only BaseBean bodies are checked; any other type passes through unchanged.
        return upstream.map { body ->
            if (body is BaseBean<*> && body.code != StatusCode.SUCCESS) {
                // Throwing inside map ends the stream through onError, where ResponseObserver
                // passes the ApiException on as it is.
                throw ApiException(Throwable(body.message), body.code).apply { msg = body.message }
            }
            body
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
