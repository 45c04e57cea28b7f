package com.common

import android.database.MatrixCursor
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.base.EaStatusFM
import com.common.base.EaStatusUI
import com.common.base.NoViewModel
import com.common.bean.CommonResponse
import com.common.net.StringTypeAdapter
import com.common.widget.placeholder.StatusView
import com.dorroro.shop.loadMoreOn
import com.evronia.kit.KitArray
import com.evronia.kit.KitIntent
import com.evronia.sqlite.Column
import com.evronia.sqlite.ColumnField
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonLayerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun statusViewSwapsItsStates() {
        val status = StatusView(app)
        val content = View(app)
        status.bind(content)
        val text = status.findViewById<TextView>(R.id.view_status_text)!!
        val icon = status.findViewById<ImageView>(R.id.view_status_icon)!!
        status.triggerLoading()
        assertEquals(app.getString(R.string.prompt_loading), text.text)
        assertEquals(View.GONE, icon.visibility)
        assertEquals(View.GONE, content.visibility)
        status.triggerEmpty()
        assertEquals(app.getString(R.string.prompt_empty), text.text)
        assertEquals(View.VISIBLE, icon.visibility)
        status.triggerError(R.string.prompt_error)
        assertEquals(app.getString(R.string.prompt_error), text.text)
        status.triggerOk()
        assertEquals(View.GONE, status.visibility)
        assertEquals(View.VISIBLE, content.visibility)
    }

    class PagingUI : EaStatusUI<String, NoViewModel>() {
        val asked = ArrayList<Int>()
        override fun initRefreshData(pageNum: Int, pageSize: Int) {
            asked.add(pageNum)
        }

        override fun bindItemLayoutId() = android.R.layout.simple_list_item_1
        override fun bindItemValue(holder: BaseViewHolder, item: String) {}
    }

    class PagingFM : EaStatusFM<String, NoViewModel>() {
        val asked = ArrayList<Int>()
        override fun initRefreshData(pageNum: Int, pageSize: Int) {
            asked.add(pageNum)
        }

        override fun bindItemLayoutId() = android.R.layout.simple_list_item_1
        override fun bindItemValue(holder: BaseViewHolder, item: String) {}
    }

    /** Total 25 in pages of 10: load-more stays on for pages 2 and 3, then stops; an empty page 1 shows the empty state. */
    private fun checkPaging(asked: List<Int>, complete: (MutableList<String>, Int) -> Unit, loadMore: () -> Boolean,
                            more: () -> Unit, status: StatusView) {
        val page = { n: Int -> MutableList(n) { "item" } }
        complete(page(10), 25)
        assertTrue(loadMore())
        more()
        complete(page(10), 25)
        assertTrue(loadMore())
        more()
        complete(page(5), 25)
        assertFalse(loadMore())
        assertEquals(listOf(1, 2, 3), asked)
        complete(page(0), 0)
        assertEquals(View.GONE, status.visibility)
    }

    @Test
    fun statusScreensPageUntilTheTotalIsShown() {
        val ui = Robolectric.buildActivity(PagingUI::class.java).setup().get()
        checkPaging(ui.asked, ui::dataOnComplete, { loadMoreOn(ui.refreshLayout()!!) },
            { ui.onLoadMore(ui.refreshLayout()!!) }, ui.binding.layoutStatus)
        assertEquals(25, ui.recyclerView()!!.adapter!!.itemCount)

        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val fm = PagingFM()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fm).commitNow()
        checkPaging(fm.asked, fm::dataOnComplete, { loadMoreOn(fm.refreshLayout()!!) },
            { fm.onLoadMore(fm.refreshLayout()!!) }, fm.binding.layoutStatus)
    }

    @Test
    fun emptyFirstPageShowsTheEmptyState() {
        val ui = Robolectric.buildActivity(PagingUI::class.java).setup().get()
        ui.dataOnComplete(ArrayList(), 0)
        assertEquals(View.VISIBLE, ui.binding.layoutStatus.visibility)
        assertEquals(app.getString(R.string.prompt_empty), ui.binding.layoutStatus.findViewById<TextView>(R.id.view_status_text)!!.text)
        assertFalse(loadMoreOn(ui.refreshLayout()!!))
    }

    @Test
    fun cachedResponseRoundTripsThroughIOUtils() {
        val response = CommonResponse<ArrayList<String>>()
        response.cacheKey = "news"
        response.timestamp = 42L
        response.data = arrayListOf("a", "b")
        val values = CommonResponse.getContentValues(response)
        val cursor = MatrixCursor(arrayOf(CommonResponse.KEY, CommonResponse.LOCAL_EXPIRE, CommonResponse.DATA))
        cursor.addRow(arrayOf(values.get(CommonResponse.KEY), values.get(CommonResponse.LOCAL_EXPIRE), values.get(CommonResponse.DATA)))
        cursor.moveToFirst()
        val back = CommonResponse.parseCursorToBean<ArrayList<String>>(cursor)
        assertEquals("news", back.cacheKey)
        assertEquals(42L, back.timestamp)
        assertEquals(arrayListOf("a", "b"), back.data)
    }

    class Named(val name: String?)

    @Test
    fun stringAdapterReadsNullAsEmptyAndWritesNull() {
        val gson = GsonBuilder().registerTypeAdapter(String::class.java, StringTypeAdapter()).serializeNulls().create()
        assertEquals("", gson.fromJson("""{"name":null}""", Named::class.java).name)
        assertEquals("""{"name":null}""", gson.toJson(Named(null)))
    }

    @Test
    fun kitArrayDescribesArrays() {
        val grid = arrayOf(intArrayOf(1, 2), intArrayOf(3))
        assertEquals(2, KitArray.getArrayDimension(grid))
        assertEquals('I', KitArray.getType(grid))
        assertEquals("[1, 2]\n[3]\n", KitArray.traverseArray(grid))
        assertEquals("[a, b]\n[c]\n", KitArray.traverseArray(arrayOf(charArrayOf('a', 'b'), charArrayOf('c'))))
        assertFalse(KitArray.isArray("x"))
    }

    @Test
    fun kitIntentAsksAResultFromAnyContext() {
        KitIntent.get(app).activity(android.app.Activity::class.java, 1)
        assertEquals("android.app.Activity", shadowOf(app).nextStartedActivity.component!!.className)
        KitIntent.get(app).activity("x.OPEN", 2)
        assertEquals("x.OPEN", shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun columnFieldMapsJavaTypesToSqlite() {
        val column = { type: String -> ColumnField("f", type, "c", Column.Type.NORMAL) }
        assertEquals("INTEGER", column("int").columnMirror())
        assertEquals("INTEGER", column("java.lang.Long").columnMirror())
        assertEquals("REAL", column("double").columnMirror())
        assertEquals("TEXT", column("java.lang.String").columnMirror())
        assertEquals("TEXT", column("java.util.Date").columnMirror())
        assertTrue(column("long").isAutoIncrement)
        assertFalse(column("short").isAutoIncrement)
    }
}
