/*
 * Splash screen that checks the user and then, after two seconds, opens MainActivity if logged in
 * or LoginUI otherwise. initData calls checkUser. When isPopAgreement returns true, it goes
 * straight to the delayed jump. Otherwise the view model's result arrives through checkUserStatus,
 * which clears the token on false before taking the same jump.
 */
package com.dorroro.shop

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.lifecycle.Observer

import com.evronia.kit.KitIntent
import com.evronia.kit.KitSystem
import com.common.base.EaBaseUI
import com.dorroro.shop.databinding.UiSpalshBinding
import com.dorroro.shop.manger.UserManger
import com.dorroro.shop.ui.LoginUI
import com.dorroro.shop.viewmodel.MainViewModel

class SplashUI : EaBaseUI<UiSpalshBinding, MainViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.ui_spalsh
    }

    override fun initData() {
        request()
    }

    override fun initView(savedInstanceState: Bundle?) {
        UserManger.isPopAgreement()


        viewModel.checkUserStatus.observe(this, object : Observer<Boolean> {
            override fun onChanged(u: Boolean) {
                if (!u) {//token不存在
                    // Clears the stored token before navigating.
                    KitSystem.token("")
                }
                skipMain()
            }
        }
        )
    }

    private fun request() {
        checkUser()
    }

    private fun skipMain() {
        // Waits 2 * 1000 ms; the target is chosen when the delay ends, not when it is posted.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                KitIntent.get(this@SplashUI).activity(if (UserManger.isLogin()) MainActivity::class.java else LoginUI::class.java)
                finish()
            }
        }, 2 * 1000)
    }

    /**
     * ## 检测是否登陆
     */
    private fun checkUser() {
        if (UserManger.isPopAgreement()) {
            skipMain()
        } else {
            viewModel.checkUser()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from request code 1001 runs the whole user check again.
        if (requestCode == 1001) {
            request()

        }


    }

}
