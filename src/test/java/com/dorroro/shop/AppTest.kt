package com.dorroro.shop

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.common.utils.LiveDataBus
import com.dorroro.shop.manger.UserManger
import com.dorroro.shop.viewmodel.MainViewModel
import com.evronia.kit.KitSystem
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

/**
 * Each test gets its own stubs/ backend on a free 127.0.0.1 port, and the app pointed at it.
 */
abstract class AppTest {

    private lateinit var server: Any
    lateinit var baseUrl: String

    @Before
    fun startServer() {
        startServer("stubs/backend/seed.txt")
    }

    private fun startServer(seed: String) {
        val stub = Class.forName("StubServer")
        server = stub.getMethod("start", Int::class.javaPrimitiveType, String::class.java).invoke(null, 0, seed)!!
        baseUrl = "http://127.0.0.1:${stub.getMethod("port").invoke(server)}/"
        UserManger.baseUrl(baseUrl)
    }

    /** A new backend whose seed has [from] replaced by [to]; the app is pointed at it, logged out. */
    fun restartServer(from: String, to: String) {
        stopServer()
        val seed = java.io.File.createTempFile("seed", ".txt")
        seed.writeText(java.io.File("stubs/backend/seed.txt").readText().replace(from, to))
        startServer(seed.path)
        UserManger.token("")
    }

    @After
    fun stopServer() {
        server.javaClass.getMethod("stop").invoke(server)
        // Screens of an earlier test still observe the app-wide bus: start each test without them.
        LiveDataBus::class.java.getDeclaredField("bus").apply { isAccessible = true }.let { (it.get(LiveDataBus.get()) as MutableMap<*, *>).clear() }
    }

    /** The agreement accepted and the user logged in through the app's own view model. */
    fun login(user: String = "zhangsan", pwd: String = "123456") {
        KitSystem.putBoolean("isPopAgreement", false)
        MainViewModel(RuntimeEnvironment.getApplication()).signIn(user, pwd)
        waitFor("login") { UserManger.isLogin() }
    }

    val app: android.app.Application get() = RuntimeEnvironment.getApplication()

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(cls, intent).setup().get()

    /** The next screen [activity] started. */
    fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** A GET straight to the stubs/ backend, to read the state the app changed. */
    fun get(path: String): String = URL(baseUrl + path).readText()
}

/** Runs the main looper until [done] holds, for at most five seconds. */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}

fun waitForToast(text: String) = waitFor("toast $text") { ShadowToast.getTextOfLatestToast() == text }

/** Whether a refresh layout would load more (SmartRefreshLayout keeps it in a protected field). */
fun loadMoreOn(layout: com.scwang.smart.refresh.layout.SmartRefreshLayout): Boolean =
    com.scwang.smart.refresh.layout.SmartRefreshLayout::class.java.getDeclaredField("mEnableLoadMore")
        .apply { isAccessible = true }.getBoolean(layout)
