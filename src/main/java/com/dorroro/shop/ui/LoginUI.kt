/*
 * Runs the login screen: it fills in the saved user name, password and server address, checks the
 * fields and asks MainViewModel to sign in. When the view model's login data holds a user with a
 * non-empty UserId, it opens MainActivity and closes itself. The address can also be changed on
 * SetNetWorkUI, and the new value comes back through onNewIntent. QR login is done on another
 * screen, and that screen's result arrives on the LiveDataBus. Pressing back, or refusing the
 * agreement popup, posts false on "sys:login_success".
 */
package com.dorroro.shop.ui

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.evronia.kit.KitIntent
import com.evronia.kit.KitSystem
import com.common.base.EaBaseUI
import com.common.utils.LiveDataBus
import com.common.utils.toastShow
import com.dorroro.shop.MainActivity
import com.dorroro.shop.R
import com.dorroro.shop.databinding.UiLoginBinding
import com.dorroro.shop.manger.UserManger
import com.dorroro.shop.utils.IMEIUtil
import com.dorroro.shop.utils.MineUtils
import com.dorroro.shop.viewmodel.MainViewModel
import com.dorroro.shop.widget.ConfirmPop

class LoginUI : EaBaseUI<UiLoginBinding, MainViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        // Assigning flags replaces all the paint's flags, anti-aliasing included, so anti-aliasing
        // has to be turned on again on the next line.
        binding.qrCodeLogin.paint.flags = Paint.UNDERLINE_TEXT_FLAG//下划线
        binding.qrCodeLogin.paint.isAntiAlias = true//抗锯齿

        binding.networkSettings.paint.flags = Paint.UNDERLINE_TEXT_FLAG//下划线
        binding.networkSettings.paint.isAntiAlias = true//抗锯齿


        // A saved value is copied into its field only when it is non-empty, so a first launch
        // keeps the layout's defaults; an empty address gets a hint instead.
        if (UserManger.userName().isNotEmpty()) {
            binding.username.setText(UserManger.userName())
        }
        if (UserManger.password().isNotEmpty()) {
            binding.password.setText(UserManger.password())
        }
        if (UserManger.baseUrl().isNotEmpty()) {
            binding.set.text = UserManger.baseUrl()
        } else {
            binding.set.hint = "请设置网络地址"
        }
        binding.qrCodeLogin.setOnClickListener {
            KitIntent.get(this)
                .activity(QrCodeLoginUI::class.java)
        }

        binding.networkSettings.setOnClickListener {
            // The current address is passed as "netWork" so the settings screen starts from it.
            KitIntent.get(this)
                .put("netWork", binding.set.text.toString())
                .activity(SetNetWorkUI::class.java)
        }

        setExplainStyle(binding.explain1, "隐私政策声明")
        setExplainStyle(binding.explain2, "用户协议")
        setExplainStyle(binding.explain3, "MobTech隐私政策")

        binding.explain1.setOnClickListener {
            MineUtils.privacyTerms(this@LoginUI)
        }

        binding.explain2.setOnClickListener {
            MineUtils.regTerms(this@LoginUI)
        }
        binding.explain3.setOnClickListener {
            KitIntent.get(this@LoginUI).put("type", 1)
                .put("url", "http://www.mob.com/about/policy").put("title", "MobTech隐私政策")
                .activity(ContentActivity::class.java)
        }

        binding.btnLogin.setOnClickListener {
            login()
        }

        // Only a user with a non-empty UserId counts as logged in; finish() then takes this screen
        // off the back stack.
        viewModel.login.observe(this) { user ->
            if (user.UserId.length > 0) {
                KitIntent.get(this).activity(MainActivity::class.java)
                finish()
            }
        }

        LiveDataBus.get()
            .with("sys:qr_login_success", String::class.java)
            .observe(this) {
                // The string from the bus is sent to qrCodeLogin along with this device's IMEI.
                val imei = IMEIUtil.getIMEI(this)
                viewModel.qrCodeLogin(it, imei)
            }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() pointing at the newest intent. The field changes only when
        // there is a non-empty "netWork" extra, so any other intent leaves the address as it was.
        setIntent(intent)
        val netWork = intent?.getStringExtra("netWork")
        if (!netWork.isNullOrEmpty() && netWork.isNotEmpty()) {
            binding.set.text = netWork
        }
    }

    override fun initData() {
        // Accepting stores "isPopAgreement" as false and then dismissing; declining posts false on
        // "sys:login_success" and closes the screen, which is the same signal the back key sends.
        // Taps outside the popup are turned off, so the user has to pick a button.
        if (UserManger.isPopAgreement()) {
            val pop = ConfirmPop(this)
            MineUtils.popAgreement(pop.contentText)
            pop.title.visibility = View.VISIBLE
            pop.contentText.gravity = Gravity.LEFT
            pop.contentText.setLineSpacing(2f, 1f)
            pop.submitBtn.text = "同意"
            pop.submitBtn.setOnClickListener {
                KitSystem.putBoolean("isPopAgreement", false)
                initX5()
                pop.dismiss()
            }
            pop.cancelBtn.text = "暂不使用"
            pop.cancelBtn.setOnClickListener {
                pop.dismiss()
                LiveDataBus.get().with("sys:login_success", Boolean::class.java).postValue(false)
                finish()
            }
            pop.setOutSideTouchable(false)
            pop.showPopupWindow()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back, the key that leaves this screen, posts a failed-login signal before the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            LiveDataBus.get().with("sys:login_success", Boolean::class.java).postValue(false)
        return super.onKeyDown(keyCode, event)
    }


    private fun initX5() {
    }

    private fun login() {
        val name: String = binding.username.text.toString()
        val pwd: String = binding.password.text.toString()
        val ip: String = binding.set.text.toString()

        // The fields are checked in order: name, password, address. The first empty one shows a
        // toast and stops; the address is saved to UserManger only after all three pass, and
        // before signIn is called.
        if (name.isEmpty()) {
            "用户名不能为空!".toastShow()
            return
        }
        if (pwd.isEmpty()) {
            "密码不能为空!".toastShow()
            return
        }
        if (ip.isEmpty()) {
            "网络设置不能为空!".toastShow()
            return
        }
        UserManger.baseUrl(binding.set.text.toString())
        viewModel.signIn(name, pwd)
    }

    override fun getLayoutId(): Int {
        return R.layout.ui_login
    }

    /**
     * 设置文字样式
     */
    private fun setExplainStyle(textView: TextView, title: String) {
        // Example: "用户协议" becomes "《用户协议》", which is six characters. A span from 1 to length-1,
        // that is 1 to 5 with the end excluded, underlines only the title and not the brackets.
        val text = "《$title》"
        val spannable = SpannableString(text)
        spannable.setSpan(UnderlineSpan(), 1, text.length - 1, 0)
        textView.text = spannable
    }
}
