/*
 * Binds each ShopItemAppBean to an item_app row: name to textItem, an icon loaded by Glide from
 * the URL UserManger.iconUrl builds from AppIco, and a count badge from Num.
 */
package com.dorroro.shop.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dorroro.shop.R
import com.dorroro.shop.bean.ShopItemAppBean
import com.dorroro.shop.databinding.ItemAppBinding
import com.dorroro.shop.manger.UserManger

class AppAdapter : BaseQuickAdapter<ShopItemAppBean, BaseDataBindingHolder<ItemAppBinding>>(R.layout.item_app) {
    override fun convert(holder: BaseDataBindingHolder<ItemAppBinding>, item: ShopItemAppBean) {
        // With no data binding on the holder, the row is left unbound.
        holder.dataBinding?.apply {
            textItem.text = item.AppName.toString()
            Glide.with(holder.itemView.context).load(UserManger.iconUrl(item.AppIco)).into(icon)
            if (item.Num > 0) {
                num.visibility = View.VISIBLE
                // Counts 1 to 9 show as digits; anything from 10 up shows "N", so Num 12 gives
                // "N".
                num.text = if (item.Num < 10) item.Num.toString() else "N"
            } else {
                // Zero or negative hides the badge.
                num.visibility = View.GONE

            }
        }
    }
}
