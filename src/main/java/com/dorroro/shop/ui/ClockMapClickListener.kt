/*
 * Opens map navigation in an in-app web page when a clocking row is tapped, handing a built URL,
 * the title and type 1 to ContentActivity through KitIntent.
 */
package com.dorroro.shop.ui

import android.view.View
import com.evronia.kit.KitIntent
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dorroro.shop.bean.ClockListData
import kotlin.jvm.internal.Ref

internal class ClockMapClickListener(
    private val dest: Ref.ObjectRef<String>,
    private val destName: Ref.ObjectRef<String>,
    private val adapter: SignListActivity.AtteClockAdapter,
    private val helper: BaseDataBindingHolder<*>,
    private val item: ClockListData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // dest and destName are Ref holders, so each tap reads whatever element they hold at that
        // moment, not a value fixed when the listener was built.
        val url: String =
            "http://m.amap.com/" + "navi/?dest=" + dest.element + "&destName=" + destName.element + "&hideRouteIcon=1" + "&key=YOUR_AMAP_KEY"
        KitIntent.get(adapter.context)
            .put("url", url).put("title", "地图").put("type", 1)
            .activity(ContentActivity::class.java)
    }
}
