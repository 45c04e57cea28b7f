/*
 * Opens an in-app content page that shows map navigation to a destination when a list item is
 * clicked.
 */
package com.dorroro.shop.ui

import android.view.View
import com.evronia.kit.KitIntent
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dorroro.shop.bean.ClockListData
import kotlin.jvm.internal.Ref

/**
 * 导航点击事件
 */
internal class AtteClockAdapterClickListener(var dest:Ref.ObjectRef<*>, var destName:Ref.ObjectRef<*>,var adapter:AtteClockUI.AtteClockAdapter, var holder:BaseDataBindingHolder<*>, var item:ClockListData) : View.OnClickListener {

    override fun onClick(view: View) {
        // dest and destName are read from their shared references at click time, so the latest
        // values go into the page address; the page gets the title 地图 and type 1.
        val url = "http://m.amap.com/navi/?dest=" + dest.element +
                "&destName=" + destName.element +
                "&hideRouteIcon=1" +
                "&key=" + "YOUR_AMAP_KEY"
        KitIntent.get(adapter.context).put("url",url).put("title","地图").put("type",1).activity(ContentActivity::class.java)
    }

}
