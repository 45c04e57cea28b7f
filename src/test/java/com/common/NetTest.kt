package com.common

import android.os.Looper
import com.common.base.NoViewModel
import com.common.bean.BaseBean
import com.common.net.RepositoryManager
import com.common.net.ResponseObserver
import com.common.net.ResponseTransformer
import com.common.net.RetrofitClient
import com.common.net.RetrofitClientConfig
import com.common.net.exception.ApiException
import com.common.net.exception.ERROR
import com.dorroro.shop.bean.UpdateVersionBean
import com.dorroro.shop.net.Api
import com.dorroro.shop.net.MaoDataEncryptInterceptor
import com.dorroro.shop.waitFor
import io.reactivex.Observable
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException

@RunWith(RobolectricTestRunner::class)
class NetTest {

    private val server = MockWebServer()
    private val vm = NoViewModel(RuntimeEnvironment.getApplication())

    @After
    fun stop() = server.shutdown()

    private class Result : ResponseObserver<BaseBean<UpdateVersionBean>>(null, false) {
        var data: UpdateVersionBean? = null
        var error: ApiException? = null
        var onMain = false
        override fun onSuccess(response: BaseBean<UpdateVersionBean>) {
            data = response.data
            onMain = Looper.myLooper() == Looper.getMainLooper()
        }

        override fun onFail(e: ApiException) {
            error = e
        }
    }

    private fun call(body: String? = null, code: Int = 200): Result {
        body?.let { server.enqueue(MockResponse().setResponseCode(code).setBody(it)) }
        RetrofitClient.setRetrofitClientConfig(
            RetrofitClientConfig.Builder().addInterceptor(MaoDataEncryptInterceptor()).url(server.url("/").toString()).build()
        )
        val result = Result()
        RepositoryManager.obtainService(Api::class.java).uploadVersion().compose(ResponseTransformer()).subscribe(result)
        waitFor("response") { result.data != null || result.error != null }
        return result
    }

    @Test
    fun successGivesTheWholeBodyOnTheMainThread() {
        val result = call("""{"Status":1,"Message":"ok","VersionCode":111,"UpText":null}""")
        assertEquals(111, result.data!!.VersionCode)
        assertEquals("", result.data!!.UpText)
        assertTrue(result.onMain)
        assertTrue(server.takeRequest().path!!.startsWith("/api/GetAppVar.aspx?method=GetAppVar"))
    }

    @Test
    fun refusalCarriesTheServersCodeAndMessage() {
        val error = call("""{"Status":0,"Message":"登录已失效"}""").error!!
        assertEquals(0, error.code)
        assertEquals("登录已失效", error.msg)
    }

    @Test
    fun failuresBecomeApiExceptionsWithTheirCodes() {
        assertEquals(ERROR.HTTP_ERROR, call("", 500).error!!.code)
        assertEquals(ERROR.PARSE_ERROR, call("<html>").error!!.code)
        server.shutdown()
        assertEquals(ERROR.NETWORK_ERROR, call().error!!.code)
        for ((e, code) in listOf(SocketTimeoutException() to ERROR.TIMEOUT_ERROR, SSLHandshakeException("x") to ERROR.SSL_ERROR,
            IllegalStateException() to ERROR.UNKNOWN)) {
            val result = Result()
            Observable.error<BaseBean<UpdateVersionBean>>(e).subscribe(result)
            assertEquals(code, result.error!!.code)
            assertTrue(result.error!!.msg.isNotEmpty())
        }
    }

    @Test
    fun loadingIsShownThenHiddenAndTheRequestKept() {
        server.enqueue(MockResponse().setBody("""{"Status":1,"Message":"ok"}"""))
        RetrofitClient.setRetrofitClientConfig(
            RetrofitClientConfig.Builder().addInterceptor(MaoDataEncryptInterceptor()).url(server.url("/").toString()).build()
        )
        val shown = ArrayList<Boolean>()
        vm.loading.observeForever { shown.add(it) }
        var done = false
        RepositoryManager.obtainService(Api::class.java).uploadVersion().compose(ResponseTransformer())
            .subscribe(object : ResponseObserver<BaseBean<UpdateVersionBean>>(vm, true) {
                override fun onSuccess(response: BaseBean<UpdateVersionBean>) {
                    done = true
                }
            })
        waitFor("loading hidden") { done && shown == listOf(true, false) }
    }
}
