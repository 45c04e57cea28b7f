/*
 * Tests the entry flows of the app under Robolectric: start routing, the agreement popup, login
 * field checks, the network address dialog, QR-code login, the terms page and the main screen's
 * pages and logout. Stored state is set directly through KitSystem and UserManger before a screen
 * opens, and the screen's reaction is read from the intent it starts. Setting "isPopAgreement" to
 * false skips the agreement popup, so tests that are not about the agreement put it first.
 */
package com.dorroro.shop

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.common.utils.LiveDataBus
import com.dorroro.shop.manger.UserManger
import com.dorroro.shop.scan.CaptureActivity
import com.dorroro.shop.ui.ContentActivity
import com.dorroro.shop.ui.LoginUI
import com.dorroro.shop.ui.QrCodeLoginUI
import com.dorroro.shop.ui.SetNetWorkUI
import com.evronia.kit.KitSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** Start, agreement, login, network settings, QR login, terms pages, main screen. */
@RunWith(RobolectricTestRunner::class)
class EntryTest : AppTest() {

    /**
     * Every popup in these tests is read as the latest one the shadow application has seen. A
     * screen that shows no new popup leaves the old instance in place.
     */
    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /** SplashUI waits two seconds, then opens the screen the stored login decides. */
    private fun splashTarget(): String {
        val splash = open(SplashUI::class.java)
        // Waits until the user check has an answer, or until the agreement is still pending. The
        // idle then runs 100 ms past the two-second delay, so the start intent already exists.
        waitFor("check") { splash.viewModel.checkUserStatus.value != null || UserManger.isPopAgreement() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        return next(splash)!!.component!!.className
    }

    @Test
    fun startOpensLoginOrMainByTheStoredLogin() {
        assertEquals(LoginUI::class.java.name, splashTarget())
        KitSystem.putBoolean("isPopAgreement", false)
        // A made-up token must not pass as a login: start still routes to LoginUI, and isLogin is
        // false afterwards.
        UserManger.token("stale")
        assertEquals(LoginUI::class.java.name, splashTarget())
        assertFalse(UserManger.isLogin())
        login()
        assertEquals(MainActivity::class.java.name, splashTarget())
    }

    @Test
    fun agreementIsAskedUntilAccepted() {
        val refused = open(LoginUI::class.java)
        popup().contentView.findViewById<TextView>(R.id.cancel)!!.performClick()
        assertTrue(refused.isFinishing)
        // Refusing the agreement closes the login screen and keeps the agreement pending, so it is
        // asked again next time.
        assertTrue(UserManger.isPopAgreement())

        open(LoginUI::class.java)
        popup().contentView.findViewById<TextView>(R.id.submit)!!.performClick()
        assertFalse(UserManger.isPopAgreement())
        val before = popup()
        open(LoginUI::class.java)
        // After acceptance, opening LoginUI shows no popup, so the latest popup stays the same
        // instance.
        assertTrue(before === popup())
    }

    @Test
    fun loginChecksFieldsThenSignsIn() {
        KitSystem.putBoolean("isPopAgreement", false)
        val ui = open(LoginUI::class.java)
        // Clears the address so the third case reaches the network check.
        ui.binding.set.text = ""
        // The checks run in order: name, password, network address, then server credentials. Each
        // case fills exactly what the earlier checks need. Only the last case supplies the
        // address, so the server can answer with a wrong-password message.
        for ((name, pwd, toast) in listOf(Triple("", "", "用户名不能为空!"), Triple("zhangsan", "", "密码不能为空!"),
            Triple("zhangsan", "123456", "网络设置不能为空!"), Triple("zhangsan", "bad", "用户名或密码错误"))) {
            if (toast == "用户名或密码错误") ui.binding.set.text = baseUrl
            ui.binding.username.setText(name)
            ui.binding.password.setText(pwd)
            ui.binding.btnLogin.performClick()
            waitForToast(toast)
        }
        // None of the refused attempts may start another screen.
        assertNull(next(ui))
        ui.binding.password.setText("123456")
        ui.binding.btnLogin.performClick()
        waitFor("main screen") { next(ui)?.component?.className == MainActivity::class.java.name }
        assertEquals(baseUrl, UserManger.baseUrl())

        // A second login screen is prefilled with the name, password and address of the last
        // successful sign-in.
        val again = open(LoginUI::class.java)
        assertEquals("zhangsan", again.binding.username.text.toString())
        assertEquals("123456", again.binding.password.text.toString())
        assertEquals(baseUrl, again.binding.set.text.toString())
    }

    @Test
    fun networkSettingsCleanTheAddressForLogin() {
        val ui = open(SetNetWorkUI::class.java, Intent().putExtra("netWork", ""))
        ui.binding.btnOk.performClick()
        waitForToast("请输入网络地址")
        // A bare host and a port spelled with the letter o are both refused, and the dialog does
        // not return.
        for (bad in listOf("127.0.0.1", "http://127.0.0.1:8o8o")) {
            ui.binding.set.setText(bad)
            ui.binding.btnOk.performClick()
            waitForToast("请输入正确的网络地址")
            assertNull(next(ui))
        }
        ui.binding.set.setText(" http://127。0。0。1：8080 ")
        ui.binding.btnOk.performClick()
        val back = next(ui)!!
        assertEquals(LoginUI::class.java.name, back.component!!.className)
        KitSystem.putBoolean("isPopAgreement", false)
        val login = Robolectric.buildActivity(LoginUI::class.java).setup()
        // The address reaches LoginUI through a new intent on an already created activity, not
        // through a fresh start.
        login.newIntent(back)
        assertEquals("http://127.0.0.1:8080", login.get().binding.set.text.toString())
    }

    @Test
    fun scannedQrCodeLogsIn() {
        KitSystem.putBoolean("isPopAgreement", false)
        val login = open(LoginUI::class.java)
        val qr = open(QrCodeLoginUI::class.java)
        qr.binding.toolbar.toolbarIcon.performClick()
        val scan = shadowOf(qr).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scan.intent.component!!.className)
        // A known wrong address is stored first, so the next check can show that a failed scan
        // leaves it untouched.
        UserManger.baseUrl("http://stale.invalid/")
        // A code that is no login link fails and leaves the address as it was.
        shadowOf(qr).receiveResult(scan.intent, 1, Intent().putExtra("result", "WIFI:S:office;;"))
        waitForToast("未知错误")
        assertEquals("http://stale.invalid/", UserManger.baseUrl())
        // The payload is whatever the server's QR endpoint returns for lisi. After it, the main
        // screen is started by the LoginUI opened earlier, not by the QR screen.
        shadowOf(qr).receiveResult(scan.intent, 1, Intent().putExtra("result", get("api/qrcode?username=lisi")))
        waitFor("main screen") { next(login)?.component?.className == MainActivity::class.java.name }
        assertEquals("lisi", UserManger.userInfo().UserName)
        assertEquals(baseUrl, UserManger.baseUrl())
    }

    @Test
    fun termsOpenInContentActivity() {
        KitSystem.putBoolean("isPopAgreement", false)
        val login = open(LoginUI::class.java)
        login.binding.explain2.performClick()
        val terms = next(login)!!
        assertEquals("用户协议", terms.getStringExtra("title"))
        val page = open(ContentActivity::class.java, terms)
        assertEquals("用户协议", page.binding.toolbar.toolbarTitle.text.toString())
        // The page loads exactly the URL it was given in the intent.
        assertEquals(terms.getStringExtra("url"), shadowOf(page.binding.webView).lastLoadedUrl)
    }

    @Test
    fun mainScreenPagesFollowTheTitleAndCloseOnLogout() {
        login()
        val main = open(MainActivity::class.java)
        assertEquals(2, main.binding.viewpager.adapter!!.count)
        assertEquals(main.getString(R.string.app_name), main.binding.title.text.toString())
        main.binding.viewpager.currentItem = 1
        assertEquals("我的", main.binding.title.text.toString())
        // A false value on "sys:login_success" counts as logout, and MainActivity finishes itself.
        LiveDataBus.get().with("sys:login_success", Boolean::class.java).postValue(false)
        waitFor("closed") { main.isFinishing }
    }
}
