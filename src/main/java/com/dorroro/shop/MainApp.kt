/*
 * Application entry that initialises toasts, ensures a base URL is stored, and configures the
 * shared Retrofit client with the encryption interceptor and that URL.
 */
package com.dorroro.shop

import android.content.Context

import androidx.multidex.MultiDex

import com.evronia.kit.KitSystem
import com.common.BaseApplication
import com.common.net.RetrofitClient
import com.common.net.RetrofitClientConfig
import com.common.utils.ToastUtils
import com.dorroro.shop.manger.UserManger
import com.dorroro.shop.net.MaoDataEncryptInterceptor

class MainApp : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        ToastUtils.init(this)
        // When no URL is stored yet, a default is saved before the client config reads it.
        if (UserManger.baseUrl().isNullOrEmpty()) {
            KitSystem.putString("BaseUrl-Name", "https://api.github.com/")
        }
        initRetrofitClientConfig()
        UserManger.isPopAgreement()
    }


    /**
     * ### 初始化网络请求配置
     */
    private fun initRetrofitClientConfig() {
        val builder = RetrofitClientConfig.Builder()
                .addInterceptor(MaoDataEncryptInterceptor())
        val config = builder
                .url(if (UserManger.baseUrl().isNullOrEmpty()) "https://api.github.com/" else UserManger.baseUrl())
                .build()
        RetrofitClient.setRetrofitClientConfig(config)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext so that secondary dex classes load before onCreate runs.
        MultiDex.install(this)
    }

    override fun isDebug(): Boolean {
        // Release mode is fixed regardless of the build type.
        return false
    }

    companion object {
        fun isHasWifi(): Boolean {
            return false
        }
    }
}
