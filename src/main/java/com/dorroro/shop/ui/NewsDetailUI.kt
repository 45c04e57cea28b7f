/*
 * Loads one news item by the NewsId extra through the view model. It then fills the title, author
 * and date fields from the reply and points the WebView at the item's body page.
 */
package com.dorroro.shop.ui

import android.os.Bundle
import android.webkit.WebViewClient
import com.common.base.EaBaseUI
import com.common.bean.BaseBean
import com.dorroro.shop.R
import com.dorroro.shop.bean.NewsDetailUrlBean
import com.dorroro.shop.databinding.UiNewsDetailBinding
import com.dorroro.shop.manger.UserManger
import com.dorroro.shop.net.MainResponseObserver
import com.dorroro.shop.viewmodel.MainViewModel

/**
 * 新闻详情: title, author and date from NewsShow, the body page (base URL + Content) in the WebView.
 */
class NewsDetailUI : EaBaseUI<UiNewsDetailBinding, MainViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.toolbar.setNavigationOnClickListener { back() }
        binding.toolbar.toolbarTitle.text = "新闻详情"
        binding.webView.settings.javaScriptEnabled = true
        // With a plain WebViewClient, links open inside this WebView rather than in another app.
        binding.webView.webViewClient = WebViewClient()
    }

    override fun initData() {
        // A missing NewsId is sent as an empty string.
        viewModel.queryDetail(intent.getStringExtra("NewsId") ?: "", object :
            MainResponseObserver<BaseBean<NewsDetailUrlBean>>(viewModel, true) {
            override fun onSuccess(response: BaseBean<NewsDetailUrlBean>) {
                val news = response.data
                binding.Title.text = news.Title
                binding.EditUserName.text = "发布人：" + news.EditUserName
                binding.EditDate.text = "日期：" + news.EditDate
                // iconUrl joins a relative Content path to the base URL and keeps a full http URL
                // as it is.
                binding.webView.loadUrl(UserManger.iconUrl(news.Content))
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.ui_news_detail
    }
}
