package com.dorroro.shop.ui

import android.os.Bundle
import android.webkit.WebViewClient
import com.common.base.EaBaseUI
import com.common.utils.LiveDataBus
import com.dorroro.shop.R
import com.dorroro.shop.databinding.UiWebviewBinding
import com.dorroro.shop.manger.UserManger
import com.dorroro.shop.viewmodel.MainViewModel

/**
 * A web page in the app: extras "title" and "url" (without "http" it is taken from the base URL).
 * Type 1 pages close on back; others step back through their own pages first. "AtteClock" marks
 * the attendance settings page: leaving it tells the clock screen ("sys:atte_clock_set").
 */
class ContentActivity : EaBaseUI<UiWebviewBinding, MainViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.toolbarTitle.text = intent.getStringExtra("title")
        binding.webView.settings.javaScriptEnabled = true
        // For pages that use localStorage.
        binding.webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        binding.webView.webViewClient = WebViewClient()
    }

    override fun initData() {
        // A missing url loads "".
        binding.webView.loadUrl(UserManger.iconUrl(intent.getStringExtra("url")))
    }

    override fun onBackPressed() {
        // Type 1 closes at once; other pages go back through their own history first.
        if (intent.getIntExtra("type", 0) != 1 && binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            back()
        }
    }

    override fun finish() {
        // Checked in finish, so every way of leaving the page tells the clock screen.
        if (intent.getBooleanExtra("AtteClock", false)) {
            LiveDataBus.get().with("sys:atte_clock_set", Boolean::class.java).postValue(true)
        }
        super.finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.ui_webview
    }
}
