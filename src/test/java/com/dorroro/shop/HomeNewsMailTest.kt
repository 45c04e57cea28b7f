/*
 * Tests the home app grid, the news list and detail, and the mail box, list, detail and reply
 * under Robolectric. Each test checks the screens against the server's own API answers. api calls
 * the server's APP2.0 endpoint with the current token and user id. Tests use it both to read
 * server state and to change it while a screen is open. pull fires SmartRefreshLayout's refresh or
 * load-more listener directly. row lets queued main-thread work run before it reads a view holder.
 * The paging checks follow one rule: load-more stays on while page × 10 is below CountNum.
 */
package com.dorroro.shop

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorroro.shop.manger.UserManger
import com.dorroro.shop.ui.ContentActivity
import com.dorroro.shop.ui.HomeFM
import com.dorroro.shop.ui.NewsDetailUI
import com.dorroro.shop.ui.NewsUI
import com.dorroro.shop.ui.email.EmailActivity
import com.dorroro.shop.ui.email.EmailBoxActivity
import com.dorroro.shop.ui.email.EmailDetailActivity
import com.dorroro.shop.ui.email.EmailReplyActivity
import com.dorroro.shop.widget.EmailMorePopWindow
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Home app grid, news, mail box, mail list, mail detail and reply. */
@RunWith(RobolectricTestRunner::class)
class HomeNewsMailTest : AppTest() {

    private fun key() = "key=${UserManger.token()}&userid=${UserManger.userId()}"

    private fun api(method: String, args: String = "") = get("api/APP2.0.aspx?method=$method&${key()}$args")

    private fun row(rv: RecyclerView, i: Int): View {
        // Lets posted work run for 50 ms so that rows are bound. A position that is not laid out
        // makes the !! throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun pull(layout: SmartRefreshLayout, more: Boolean = true) {
        // Reads the library's private listener field by reflection and calls it as a pull gesture
        // would. If the field is renamed, getDeclaredField throws.
        val l = SmartRefreshLayout::class.java.getDeclaredField(if (more) "mLoadMoreListener" else "mRefreshListener").apply { isAccessible = true }.get(layout)
        if (more) (l as OnLoadMoreListener).onLoadMore(layout) else (l as OnRefreshListener).onRefresh(layout)
    }

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    /**
     * Five adapter items: position 0 is a header and positions 1–4 are the four apps.
     */
    private fun apps(main: MainActivity) = (main.fmMap[0] as HomeFM).recyclerView()!!.also { rv -> waitFor("apps") { rv.adapter!!.itemCount == 5 } }

    /**
     * App i sits at position i + 1 because of the header. A hidden badge is reported as "", so
     * hidden and empty read the same.
     */
    private fun badge(rv: RecyclerView, i: Int) = row(rv, i + 1).v<TextView>(R.id.num).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    /** The server's apps fill the 4-column grid; a tap opens each app's screen. */
    @Test
    fun homeGridOpensEachApp() {
        login()
        val main = open(MainActivity::class.java)
        val rv = apps(main)
        assertEquals(4, (rv.layoutManager as GridLayoutManager).spanCount)
        assertEquals("新闻中心", row(rv, 1).v<TextView>(R.id.text_item).text.toString())
        assertEquals(listOf("N", "3", "", ""), (0..3).map { badge(rv, it) })
        // Skips the third app, so three intents come back: apps 0, 1 and 3. opened[2] is therefore
        // the fourth app's ContentActivity.
        val opened = (0..3).filter { it != 2 }.map { row(rv, it + 1).performClick(); next(main)!! }
        assertEquals(listOf(NewsUI::class.java.name, EmailBoxActivity::class.java.name, ContentActivity::class.java.name),
            opened.map { it.component!!.className })
        assertEquals("通讯录", opened[2].getStringExtra("title"))
        val page = open(ContentActivity::class.java, opened[2])
        // The fourth app's page resolves against baseUrl.
        assertEquals(baseUrl + "h5/demo.html", shadowOf(page.binding.webView).lastLoadedUrl)
    }

    /** A failed app list shows the failure instead of loading on. */
    @Test
    fun homeGridShowsAFailedLoad() {
        login()
        // Logging out on the server makes the home list request fail, and the status view shows
        // prompt_error instead of the grid.
        api("LoginOut")
        val home = open(MainActivity::class.java).fmMap[0] as HomeFM
        waitFor("error") { home.binding.layoutStatus.v<TextView>(R.id.view_status_text).text == app.getString(R.string.prompt_error) }
    }

    /** Badge rule: hidden for 0, digits for 1-9, "N" from 10; a new login reloads the counts. */
    @Test
    fun homeBadgesFollowTheServerCountsOnReload() {
        login()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val rv = apps(controller.get())
        // The first pass reads two news items and the badge is still "N", meaning 10 or more
        // unread. The second pass reads one more and it shows "9". Re-reading mails 301–303 keeps
        // their badge hidden.
        for ((read, news) in listOf(listOf("101", "102") to "N", listOf("103") to "9")) {
            read.forEach { api("NewsShow", "&id=$it") }
            listOf("301", "302", "303").forEach { api("MailShow", "&id=$it") }
            // A new intent to the running MainActivity is what makes the counts load again. The
            // wait covers the asynchronous reload.
            controller.newIntent(Intent())
            waitFor("badges $news") { badge(rv, 0) == news && badge(rv, 1) == "" }
        }
    }

    /** News: categories, items with top icon, colour and new marker; a tap opens the detail. */
    @Test
    fun newsListOpensTheDetail() {
        login()
        val ui = open(NewsUI::class.java)
        val rv = ui.binding.newsRecycler.refreshRv
        waitFor("news") { ui.newsItemAdapter.data.size == 10 }
        assertEquals(3, ui.binding.titleListview.adapter.count)
        // Category 0 is drawn in the highlight colour #1E6FD8.
        assertEquals(Color.parseColor("#1E6FD8"), ui.titleAdapter.getView(0, null, ui.binding.titleListview).v<TextView>(R.id.NewsClassName).currentTextColor)
        val top = row(rv, 0).v<TextView>(R.id.Title)
        assertEquals("关于规范公文格式的通知", top.text.toString())
        // compoundDrawables[0] is the left drawable, the icon on the top item.
        assertNotNull(top.compoundDrawables[0])
        val item = row(rv, 1)
        assertEquals(Color.parseColor("#d81e06"), item.v<TextView>(R.id.Title).currentTextColor)
        assertEquals(View.VISIBLE, item.v<View>(R.id.img).visibility)
        item.performClick()
        val detail = next(ui)!!
        assertEquals("101", detail.getStringExtra("NewsId"))
        assertEquals(View.GONE, row(rv, 1).v<View>(R.id.img).visibility)

        val page = open(NewsDetailUI::class.java, detail)
        waitFor("detail") { page.binding.Title.text.toString() == "关于端午节放假安排的通知" }
        assertEquals("发布人：张三", page.binding.EditUserName.text.toString())
        assertEquals("日期：2024-06-28 09:00", page.binding.EditDate.text.toString())
        assertEquals(baseUrl + "files/news/101.html", shadowOf(page.binding.webView).lastLoadedUrl)
        assertTrue(api("newslist", "&ClassId=1&Page=1").contains("\"IsNew\":\"1\",\"ModuId\":1,\"ModuName\":\"通知公告\",\"NewsId\":\"101\""))
    }

    /** Paging rule: load-more only while page * 10 < CountNum; a category reloads page 1; none: empty view. */
    @Test
    fun newsPagesAndCategories() {
        login()
        val ui = open(NewsUI::class.java)
        val layout = ui.binding.newsRecycler.refreshLayout
        waitFor("news") { ui.newsItemAdapter.data.size == 10 }
        // With 25 items: after page 1, 10 < 25 and load-more is on; after page 2, 20 < 25; after
        // page 3, 30 ≥ 25 turns it off.
        for (size in listOf(20, 25)) {
            assertTrue(loadMoreOn(layout))
            pull(layout)
            waitFor("page of $size") { ui.newsItemAdapter.data.size == size }
        }
        assertFalse(loadMoreOn(layout))
        // A refresh goes back to page 1, and with it load-more returns.
        pull(layout, false)
        waitFor("page 1") { ui.newsItemAdapter.data.size == 10 && loadMoreOn(layout) }
        val titles = ui.binding.titleListview
        titles.performItemClick(null, 1, 1)
        // Category 2 has 4 items: 1 × 10 ≥ 4, so load-more stays off. Category 3 has none and
        // shows the empty view.
        waitFor("category 2") { ui.newsItemAdapter.data.size == 4 && !loadMoreOn(layout) }
        titles.performItemClick(null, 2, 2)
        waitFor("empty") { ui.newsItemAdapter.data.isEmpty() && ui.newsItemAdapter.hasEmptyView() }
    }

    /** Mail box: inbox and sent rows open the mail list; the unread count is asked on every resume. */
    @Test
    fun mailBoxOpensFoldersAndAsksUnreadOnResume() {
        login()
        val box = Robolectric.buildActivity(EmailBoxActivity::class.java).setup()
        val opened = box.get().binding.let { listOf(it.layout2, it.layout3) }.map { it.performClick(); next(box.get())!! }
        // The inbox row passes type "1" and the sent row type "2".
        assertEquals(listOf("1", "2"), opened.map { it.getStringExtra("type") })
        assertEquals(EmailActivity::class.java.name, opened[1].component!!.className)
        api("LoginOut")
        // With the session ended on the server, the unread request made on resume answers with the
        // expired-login toast.
        box.pause().resume()
        waitForToast("登录已失效，请重新登录")
    }

    /** Mail list: paging, search as you type, a tap opens the detail and hides the marker, ticked mails are deleted. */
    @Test
    fun mailListSearchesOpensAndDeletes() {
        login()
        val ui = open(EmailActivity::class.java, Intent().putExtra("type", "1"))
        val (rv, layout) = ui.binding.listview.let { it.refreshRv to it.refreshLayout }
        waitFor("inbox") { rv.adapter!!.itemCount == 10 && loadMoreOn(layout) }
        pull(layout)
        // With 12 mails: 10 < 12 allows page 2, and 20 ≥ 12 ends paging.
        waitFor("page 2") { rv.adapter!!.itemCount == 12 && !loadMoreOn(layout) }
        ui.binding.searchView.searchText.setText("请假")
        waitFor("search") { rv.adapter!!.itemCount == 1 }
        ui.binding.searchView.searchText.setText("")
        // Clearing the search brings back page 1 only: 10 rows, not the 12 loaded before.
        waitFor("all") { rv.adapter!!.itemCount == 10 }
        val first = row(rv, 0)
        assertEquals(View.VISIBLE, first.v<View>(R.id.img).visibility)
        first.performClick()
        assertEquals("301", next(ui)!!.getStringExtra("FilesId"))
        assertEquals(View.GONE, row(rv, 0).v<View>(R.id.img).visibility)

        // A long press switches to edit mode. After it, taps tick rows instead of opening them, as
        // the count of 2 in the select-all label shows.
        row(rv, 0).performLongClick()
        assertEquals(View.VISIBLE, ui.binding.editLayout.visibility)
        row(rv, 0).performClick()
        row(rv, 1).performClick()
        assertEquals("全选(2)", ui.binding.toolbar.toolbarSave.text.toString())
        ui.binding.deleteBtn.performClick()
        waitForToast("已删除2封邮件")
        // 12 − 2 leaves 10, exactly one page, so load-more stays off. The server count agrees, and
        // mail 301's title is gone.
        waitFor("reload") { rv.adapter!!.itemCount == 10 && !loadMoreOn(layout) }
        assertTrue(api("MailList").contains("\"CountNum\":10"))
        assertFalse(api("MailList").contains("请审阅六月报销单"))
    }

    /** Delete rules: nothing ticked toasts; select all empties the sent folder, then the empty view. */
    @Test
    fun mailDeleteNeedsTicksAndSelectAllEmptiesTheFolder() {
        login()
        val ui = open(EmailActivity::class.java, Intent().putExtra("type", "2"))
        val rv = ui.binding.listview.refreshRv
        waitFor("sent") { rv.adapter!!.itemCount == 3 }
        assertEquals("已发送", ui.binding.toolbar.toolbarTitle.text.toString())
        ui.binding.allBtn.performClick()
        // While deleting, one sent mail is replaced on the server; a refresh shows the new one.
        api("maildelete", "&ids=403")
        api("MailReply", "&FilesId=301&ToUserId=2&Content=ok")
        pull(ui.binding.listview.refreshLayout, false)
        waitFor("refresh") { row(rv, 0).v<TextView>(R.id.Title).text.startsWith("回复：请审阅") }
        // After the refresh nothing is ticked, so this delete is refused with a toast.
        ui.binding.deleteBtn.performClick()
        waitForToast("请先选择要删除的项！")
        // Select-all ticks all three rows, and the label shows the count.
        ui.binding.toolbar.toolbarSave.performClick()
        assertEquals("全选(3)", ui.binding.toolbar.toolbarSave.text.toString())
        ui.binding.deleteBtn.performClick()
        waitForToast("已删除3封邮件")
        waitFor("empty") { (rv.adapter as BaseQuickAdapter<*, *>).hasEmptyView() }
        assertTrue(api("MailSendList").contains("\"CountNum\":0"))
    }

    /** Mail detail: the detail shows the mail; its menu opens the reply, which the server adds to the sent mails. */
    @Test
    fun mailDetailRepliesThroughTheMenu() {
        login()
        val ui = open(EmailDetailActivity::class.java, Intent().putExtra("FilesId", "301"))
        waitFor("detail") { ui.binding.Title.text.toString() == "请审阅六月报销单" }
        assertEquals("2024-06-26 10:00", ui.binding.EditDate.text.toString())
        assertEquals(baseUrl + "files/mail/301.html", shadowOf(ui.binding.webView).lastLoadedUrl)
        // Opening the detail does not clear IsNew on the server.
        assertTrue(api("MailList").contains("\"FilesId\":\"301\",\"IsFile\":\"1\",\"IsNew\":\"1\""))
        ui.binding.homeBtn.performClick()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as EmailMorePopWindow
        pop.contentView.v<View>(R.id.re_addfriends).performClick()
        // Choosing the menu row dismisses the popup before the reply screen starts.
        assertFalse(pop.isShowing)
        val reply = next(ui)!!
        assertEquals("301", reply.getStringExtra("id"))
        // The reply goes to the sender's user id, taken from the detail.
        assertEquals("2", reply.getStringExtra("ToUserId"))

        val form = open(EmailReplyActivity::class.java, reply)
        form.binding.content.setText("已审阅，同意。")
        form.binding.btnOk.performClick()
        waitForToast("回复成功")
        assertTrue(form.isFinishing)
        // The server files the reply among sent mails with a reply prefix before the original
        // title.
        assertTrue(api("MailSendList").contains("回复：请审阅六月报销单"))
    }

    /** Reply rule: empty content is refused on the phone, blank content by the server. */
    @Test
    fun replyRefusesEmptyContent() {
        login()
        val form = open(EmailReplyActivity::class.java, Intent().putExtra("id", "301").putExtra("ToUserId", "2"))
        form.binding.btnOk.performClick()
        waitForToast("回复内容不能为空!")
        // Blank content gets past the phone's empty check. The server's message has no exclamation
        // mark, which tells the two refusals apart. The sent count staying at 3 shows that nothing
        // was stored.
        form.binding.content.setText("  ")
        form.binding.btnOk.performClick()
        waitForToast("回复内容不能为空")
        assertTrue(api("MailSendList").contains("\"CountNum\":3"))
    }
}
