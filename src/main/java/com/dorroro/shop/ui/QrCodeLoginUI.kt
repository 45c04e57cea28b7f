/*
 * Scans a QR code for login: the toolbar icon starts CaptureActivity with request code 1. When it
 * returns result code 1 with a non-empty "result" string, that text is posted on LiveDataBus under
 * "sys:qr_login_success" for whatever observes that key, and the screen closes shortly after.
 */
package com.dorroro.shop.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.evronia.kit.KitIntent
import com.evronia.kit.KitLog
import com.common.base.EaBaseUI
import com.common.utils.LiveDataBus
import com.dorroro.shop.R
import com.dorroro.shop.databinding.UiQrCodeLoginBinding
import com.dorroro.shop.scan.CaptureActivity
import com.dorroro.shop.viewmodel.MainViewModel

/**
 * 扫码登陆
 */
class QrCodeLoginUI : EaBaseUI<UiQrCodeLoginBinding, MainViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.toolbar.setNavigationOnClickListener { back() }
        binding.toolbar.toolbarTitle.text = "扫码登陆"

        binding.toolbar.toolbarIcon.visibility = View.VISIBLE
        binding.toolbar.toolbarIcon.setImageResource(R.mipmap.sy_qr_code)
        binding.toolbar.toolbarIcon.setOnClickListener {
            //二维码扫描登陆
            KitIntent.get(this).activity(CaptureActivity::class.java, 1)
        }
    }

    override fun initData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 1; any other result, such as a
        // cancelled scan, is ignored.
        if (requestCode == 1 && resultCode == 1) {
            KitLog.e(data?.getStringExtra("result"))
            val qrLogin = data?.getStringExtra("result")
            if (qrLogin != null && qrLogin.isNotEmpty()) {
                // postValue hands the scanned text to observers asynchronously, on the main
                // thread.
                LiveDataBus.get().with("sys:qr_login_success", String::class.java)
                    .postValue(qrLogin)
                //400毫秒后关闭界面
                Handler().postDelayed({
                    finish()
                }, 400)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ui_qr_code_login
    }
}
