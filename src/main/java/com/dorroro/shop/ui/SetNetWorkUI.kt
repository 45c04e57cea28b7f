/*
 * Lets the user edit a server address, prefilled from the "netWork" extra. On confirm it
 * normalises and checks the address, then opens LoginUI with it under the same key and closes this
 * screen.
 */
package com.dorroro.shop.ui

import android.os.Bundle
import android.view.View
import com.evronia.kit.KitIntent
import com.common.base.EaBaseUI
import com.common.utils.toastShow
import com.dorroro.shop.R
import com.dorroro.shop.databinding.UiSetNetworkBinding
import com.dorroro.shop.viewmodel.MainViewModel
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * 网络设置
 */
class SetNetWorkUI : EaBaseUI<UiSetNetworkBinding, MainViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.toolbar.setNavigationOnClickListener { back() }
        binding.toolbar.toolbarTitle.text = "网络设置"

        // The caller must supply a "netWork" extra; if it is missing, the cast throws.
        val netWork: String = intent.getStringExtra("netWork") as String
        if (netWork.length > 0) {
            binding.set.setText(netWork)
        }
        binding.btnOk.setOnClickListener(View.OnClickListener {
            setNet()
        })
    }

    override fun initData() {

    }


    private fun setNet() {
        var set: String = binding.set.text.toString()
        if (set.isEmpty()) {
            toastShow("请输入网络地址")
            return
        }
        set = set.trim { it <= ' ' }.replace(" ", "").replace("。", ".").replace("：", ":")
        if (!set.contains("http://") || set.toHttpUrlOrNull() == null) {
            toastShow("请输入正确的网络地址")
            return
        }
        KitIntent.get(this).put("netWork", set).activity(LoginUI::class.java)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.ui_set_network
    }
}
