/*
 * Tests the attendance feature by clicking real views under Robolectric, then checks both the
 * screen and the server behind baseUrl. clockScreen reaches AtteClockUI the way a user does: from
 * the MainActivity home list, through the started intent. locate gives it a GPS fix. takePhoto
 * plays the camera app by writing bytes into the output file it was asked for. submit confirms the
 * clock-in popup. Server records carry over between the steps of one test, so later checks such as
 * an empty "Data" list depend on which earlier submits were refused.
 */
package com.dorroro.shop

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorroro.shop.bean.ShopItemAppBean
import com.dorroro.shop.manger.UserManger
import com.dorroro.shop.ui.AtteClockUI
import com.dorroro.shop.ui.ContentActivity
import com.dorroro.shop.ui.HomeFM
import com.dorroro.shop.ui.SignListActivity
import com.dorroro.shop.ui.ViewPagerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import java.time.LocalDate

/** Clock-in, the attendance menu with sign records, the image viewer. */
@RunWith(RobolectricTestRunner::class)
class AttendanceTest : AppTest() {

    /**
     * Reads the signed user's records for one day straight from the server, bypassing the UI. day
     * is an offset from today: 0 is today and -1 is yesterday, as the menu test's records(-1)
     * shows.
     */
    private fun records(day: Int = 0) =
        get("api/APP2.0.aspx?method=attesignlist&key=${UserManger.token()}&userid=${UserManger.userId()}&CurrDay=$day")

    /**
     * Pushes a GPS fix through the shadow LocationManager. The fix's time is set to the current
     * clock.
     */
    private fun locate(lat: Double, lng: Double) = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })

    /**
     * A detached RecyclerView has no view holders until it is measured and laid out. The 1000x2000
     * layout makes rows bind, and a position outside that area makes the !! throw.
     */
    private fun child(list: RecyclerView, position: Int): View {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Home list of MainActivity, tap the attendance app, open the screen it starts. */
    private fun clockScreen(): AtteClockUI {
        // Both permissions are granted before the screen opens, so location and camera use can go
        // ahead in the test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        val main = open(MainActivity::class.java)
        val rv = (main.fmMap[0] as HomeFM).recyclerView()!!
        // The app list loads asynchronously, so the lookup below must wait until the adapter has
        // data.
        waitFor("apps") { (rv.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        @Suppress("UNCHECKED_CAST") val apps = rv.adapter as BaseQuickAdapter<ShopItemAppBean, *>
        // Adapter positions count header views first, so the index in data is shifted by
        // headerLayoutCount. With one header, the third app sits at position 3.
        child(rv, apps.headerLayoutCount + apps.data.indexOfFirst { it.AppEn == "attendance" }).performClick()
        val started = next(main)!!
        // The started intent's target is checked before the activity is built from it, so a wrong
        // route fails here and not later.
        assertEquals(AtteClockUI::class.java.name, started.component!!.className)
        val ui = open(AtteClockUI::class.java, started)
        // Both beans must be loaded before callers read them. The refusal test reads
        // signDataBean.ForcePhoto.
        waitFor("sign point") { ui.signDataBean != null && ui.systemBean != null }
        return ui
    }

    /** The camera app writes its picture where EXTRA_OUTPUT points and returns OK. */
    private fun takePhoto(ui: AtteClockUI, png: ByteArray) {
        // Clicks the last cell of the photo list and expects an image-capture request in reply.
        child(ui.binding.photoList, ui.uploadClockAdapter.data.size - 1).performClick()
        val cam = shadowOf(ui).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.action)
        val out = cam.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The picture is written to a file in the app's external Pictures directory, named by the
        // last segment of the EXTRA_OUTPUT uri. The screen then finds its photo there, as a real
        // camera would leave it.
        File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.lastPathSegment!!).writeBytes(png)
        // The result carries an empty Intent: the picture is passed only through the file written
        // above.
        shadowOf(ui).receiveResult(cam.intent, Activity.RESULT_OK, Intent())
    }

    private fun png() = URL(baseUrl + "files/icon/photo.png").readBytes()

    /**
     * Clears earlier toasts so that waitForToast can only match a message raised by this submit.
     */
    private fun submit(ui: AtteClockUI, remark: String = "") {
        ShadowToast.reset()
        ui.binding.clockBtn.performClick()
        assertTrue(ui.clockPop.isShowing)
        ui.clockPop.remark.setText(remark)
        ui.clockPop.btnOk.performClick()
    }

    /** Home → attendance, location, camera photo, remark, submit: the record is listed on screen and on the server. */
    @Test
    fun clockInFromHomeListsTheNewRecord() {
        login()
        val ui = clockScreen()
        locate(39.9, 116.3)
        waitFor("location") { ui.aMapLocation != null }
        // locate takes latitude first, yet the address line shows longitude first. locate(39.9,
        // 116.3) is displayed as "116.3，39.9".
        assertEquals("当前位置：116.3，39.9", ui.binding.address.text.toString())
        assertEquals("考勤点：北京市东城区示范路1号办公楼", ui.binding.signPoint.text.toString())
        val photo = png()
        takePhoto(ui, photo)
        assertEquals(1, ui.uploadClockAdapter.picList.size)
        submit(ui, "外勤打卡")
        assertEquals("提交中...", ui.clockPop.btnOk.text.toString())
        assertFalse(ui.clockPop.btnOk.isEnabled)
        waitFor("record") { ui.atteClockAdapter.data.size == 1 }
        assertEquals("确定", ui.clockPop.btnOk.text.toString())
        assertTrue(ui.clockPop.btnOk.isEnabled)
        assertFalse(ui.clockPop.isShowing)
        assertEquals("备注：外勤打卡", child(ui.binding.recordList, 0).findViewById<TextView>(R.id.remark)!!.text.toString())
        val server = records()
        // The server copy must hold the remark and the longitude that were sent. Longitude is
        // stored as a string.
        assertTrue(server.contains("\"Remark\":\"外勤打卡\"") && server.contains("\"Longitude\":\"116.3\""))
        // Takes the first Pic value in the server JSON. It must equal the adapter's Pic, and the
        // bytes downloaded from iconUrl must equal the uploaded PNG.
        val pic = Regex("\"Pic\":\"([^\"]+)\"").find(server)!!.groupValues[1]
        assertEquals(ui.atteClockAdapter.data[0].Pic, pic)
        assertTrue(photo.contentEquals(URL(UserManger.iconUrl(pic)).readBytes()))
    }

    /** Refusals: no location; a photo forced by the sign point or by the settings; nothing is recorded. */
    @Test
    fun clockInRefusals() {
        login("lisi", "654321")
        val ui = clockScreen()
        // No fix has been simulated yet, so the first refusal is the missing address.
        submit(ui)
        waitForToast("未获取到地址")
        locate(31.23, 121.47)
        waitFor("location") { ui.aMapLocation != null }
        assertEquals("考勤点：上海市黄浦区示范路8号分部", ui.binding.signPoint.text.toString())
        submit(ui)
        waitForToast("请上传打卡照片")
        // Neither refused submit may leave a record on the server.
        assertTrue(records().contains("\"Data\":[]"))

        restartServer("param\tForcePhoto=0", "param\tForcePhoto=1")
        login()
        // Here the fix is simulated before the screen opens. The wait below still makes sure the
        // screen has read it.
        locate(39.9087, 116.3975)
        val beijing = clockScreen()
        waitFor("location") { beijing.aMapLocation != null }
        assertEquals("0", beijing.signDataBean!!.ForcePhoto)
        submit(beijing)
        waitForToast("请上传打卡照片")
        assertTrue(records().contains("\"Data\":[]"))
    }

    /** Menu rows: report and settings pages from the base URL, records by day with map navigation. */
    @Test
    fun menuOpensReportSettingsAndRecords() {
        login()
        val ui = clockScreen()
        // Opens the toolbar menu, clicks the row with the given id and returns the intent that the
        // click started.
        fun row(id: Int): Intent {
            ui.binding.toolbar.toolbarIcon.performClick()
            shadowOf(app).latestPopupWindow.contentView.findViewById<View>(id)!!.performClick()
            return next(ui)!!
        }
        for ((id, title, text) in listOf(Triple(R.id.re_addfriends, "考勤报表", "张三（综合办公室）"),
            Triple(R.id.re_scanner, "考勤设置", "我的考勤点：1"))) {
            val page = open(ContentActivity::class.java, row(id))
            assertEquals(title, page.binding.toolbar.toolbarTitle.text.toString())
            val url = shadowOf(page.binding.webView).lastLoadedUrl
            // The failure message is the URL itself. removePrefix turns it back into a relative
            // path for get, whose page text is then checked.
            assertTrue(url, url.startsWith(baseUrl + "api/html/"))
            assertTrue(get(url.removePrefix(baseUrl)).contains(text))
        }
        val list = open(SignListActivity::class.java, row(R.id.re_chatroom))
        waitFor("today") { list.binding.date.text.isNotEmpty() }
        assertEquals(LocalDate.now().toString(), list.binding.date.text.toString())
        assertEquals(0, list.atteClockAdapter.data.size)
        assertFalse(list.binding.nextDay.isEnabled)
        list.binding.prevDay.performClick()
        waitFor("yesterday") { list.binding.date.text.toString() == LocalDate.now().minusDays(1).toString() }
        assertEquals(listOf("08:52:10", "18:05:41"), list.atteClockAdapter.data.map { it.SignTime })
        assertTrue(records(-1).contains("\"CountNum\":2"))
        assertTrue(list.binding.nextDay.isEnabled)
        val row = child(list.binding.recordList, 1)
        assertEquals("备注：加班", row.findViewById<TextView>(R.id.remark)!!.text.toString())
        row.findViewById<View>(R.id.nav_btn)!!.performClick()
        val map = next(list)!!
        assertEquals(ContentActivity::class.java.name, map.component!!.className)
        assertEquals("地图", map.getStringExtra("title"))
        // The map URL puts the destination as longitude,latitude, followed by the URL-encoded sign
        // point name.
        assertTrue(map.getStringExtra("url")!!.contains("dest=116.397512,39.908701&destName="
                + URLEncoder.encode("北京市东城区示范路1号办公楼", "UTF-8")))
    }

    /** A record's server photo and local photos open the viewer; the counter follows the page; save writes the picture. */
    @Test
    fun imageViewerCountsPagesAndSaves() {
        login()
        // Saved pictures land in DCIM/Camera. The file count rises from 1 to 2 across the two
        // saves, because nothing clears the directory between them.
        val camera = File(Environment.getExternalStorageDirectory(), "DCIM/Camera")
        val list = open(SignListActivity::class.java)
        list.binding.prevDay.performClick()
        waitFor("yesterday") { list.atteClockAdapter.data.size == 2 }
        val pics = child(list.binding.recordList, 1).findViewById<RecyclerView>(R.id.photo_list)!!
        child(pics, 0).performClick()
        val record = next(list)!!
        // For a server photo, the viewer gets the picture's relative path in "urls".
        assertEquals("files/icon/sign-photo.png", record.getStringExtra("urls"))
        val online = open(ViewPagerActivity::class.java, record)
        assertEquals("1/1", online.findViewById<TextView>(R.id.number)!!.text.toString())
        ShadowToast.reset()
        online.findViewById<View>(R.id.save)!!.performClick()
        waitForToast("图片保存成功")
        assertEquals(1, camera.listFiles()!!.size)

        val ui = clockScreen()
        takePhoto(ui, png())
        // Advances the main looper clock by 5 ms between the two captures. Both photos must stay
        // in the list for the 2/2 counter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
        takePhoto(ui, png())
        // Position 1 is the second photo, so the viewer opens on its last page and shows "2/2".
        child(ui.binding.photoList, 1).performClick()
        val local = next(ui)!!
        assertTrue(local.getBooleanExtra("isOffOnline", false))
        val viewer = open(ViewPagerActivity::class.java, local)
        assertEquals("2/2", viewer.findViewById<TextView>(R.id.number)!!.text.toString())
        // Turning back to page 0 must update the counter to "1/2" before the save.
        viewer.findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 0
        assertEquals("1/2", viewer.findViewById<TextView>(R.id.number)!!.text.toString())
        ShadowToast.reset()
        viewer.findViewById<View>(R.id.save)!!.performClick()
        waitForToast("图片保存成功")
        assertEquals(2, camera.listFiles()!!.size)
    }
}
