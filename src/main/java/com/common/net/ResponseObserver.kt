/*
 * Adapts an RxJava Observer for requests. onSubscribe registers the subscription with the view
 * model, whose onCleared disposes it, and can raise the loading flag. A value goes to onSuccess.
 * An error first lowers the flag, then handle turns it into an ApiException for onFail. onComplete
 * only lowers the flag.
 */
package com.common.net

import com.common.base.BaseViewModel
import com.common.net.exception.ApiException
import com.common.net.exception.ERROR
import com.google.gson.JsonParseException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException

/**
 * Hands the result to onSuccess, and every failure to onFail as an [ApiException] with its
 * [ERROR] code and a readable message; the loading dialog is shown and hidden when asked.
 */
abstract class ResponseObserver<T>(private val vm: BaseViewModel?, private val isShowLoading: Boolean) : Observer<T> {

    abstract fun onSuccess(response: T)

    open fun onFail(e: ApiException) {
    }

    override fun onSubscribe(d: Disposable) {
        // With a null vm nothing is registered or shown.
        vm?.addDispose(d)
        if (isShowLoading) {
            vm?.showLoadingDialog()
        }
    }

    override fun onNext(t: T & Any) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        if (isShowLoading) {
            vm?.dismissLoadingDialog()
        }
        // onFail does nothing unless a subclass overrides it.
        onFail(handle(e))
    }

    override fun onComplete() {
        if (isShowLoading) {
            vm?.dismissLoadingDialog()
        }
    }

    private fun handle(e: Throwable): ApiException {
        // An ApiException from ResponseTransformer passes through with the server's code and
        // message intact.
        if (e is ApiException) {
            return e
        }
        // Order matters: SocketTimeoutException and SSLException are IOExceptions, so they must be
        // tested before the IOException branch. A 404 HttpException gives HTTP_ERROR with
        // 网络错误(404).
        val (code, msg) = when (e) {
            is HttpException -> ERROR.HTTP_ERROR to "网络错误(${e.code()})"
            is JsonParseException, is JSONException -> ERROR.PARSE_ERROR to "数据解析错误"
            is SocketTimeoutException -> ERROR.TIMEOUT_ERROR to "连接超时，请稍后再试"
            is SSLException -> ERROR.SSL_ERROR to "证书验证失败"
            is IOException -> ERROR.NETWORK_ERROR to "网络连接失败，请检查网络"
            else -> ERROR.UNKNOWN to "未知错误"
        }
        return ApiException(e, code).apply { this.msg = msg }
    }
}
