/*
 * Supplies ListView rows from a list of categories. Row views are reused through their bindings,
 * and the selected position is painted differently from the rest.
 */
package com.dorroro.shop.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import com.dorroro.shop.R
import com.dorroro.shop.bean.NewsTitleData
import com.dorroro.shop.databinding.ItemNewsTitleBinding

/**
 * News categories of the left ListView (item_news_title); the row chosen by setSelectItem is
 * highlighted.
 */
class TitleAdapter(private val context: Context, private val list: List<NewsTitleData>) : BaseAdapter() {

    private var selectItem = 0

    fun setSelectItem(position: Int) {
        // Only stores the position; the list shows the change once the caller has the adapter
        // redraw, for example with notifyDataSetChanged.
        selectItem = position
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding: ItemNewsTitleBinding = if (convertView == null) {
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_news_title, parent, false)
        } else {
            // A recycled row was made by the inflate above, so its binding exists; !! throws for
            // any other view.
            DataBindingUtil.getBinding(convertView)!!
        }
        val selected = position == selectItem
        binding.NewsClassName.text = list[position].NewsClassName
        // Both colours are set on every call, so a recycled row never keeps an old highlight.
        binding.NewsClassName.setTextColor(if (selected) Color.parseColor("#1E6FD8") else Color.parseColor("#333333"))
        binding.root.setBackgroundColor(if (selected) Color.WHITE else Color.parseColor("#F2F2F2"))
        return binding.root
    }
}
