/*
 * Home fragment that lists apps in a four-column grid under an inflated header. Each refresh asks
 * the view model for the app list and hands the items to the base class, or shows an error layout
 * on failure. A login-success event on the bus restarts loading from page 1 with size 10. Every
 * cell shows an icon, a name and a count badge, and opens its target screen on tap.
 */
package com.dorroro.shop.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.base.EaStatusFM
import com.common.bean.BaseBean
import com.common.net.exception.ApiException
import com.common.utils.LiveDataBus
import com.dorroro.shop.R
import com.dorroro.shop.bean.ShopAppBean
import com.dorroro.shop.bean.ShopItemAppBean
import com.dorroro.shop.manger.UserManger
import com.dorroro.shop.net.MainResponseObserver
import com.dorroro.shop.viewmodel.MainViewModel

/**
 * @description：首页
 */
class HomeFM : EaStatusFM<ShopItemAppBean, MainViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        LiveDataBus.get().with("sys:login_success_update_data", Boolean::class.java).observe(this,object : Observer<Boolean>{
            override fun onChanged(t: Boolean) {
                initRefreshData(1,10)
            }
        })
    }

    override fun initRefreshData(pageNum: Int, pageSize: Int) {
        super.initRefreshData(pageNum, pageSize)
        // The no-argument observer has no view model and shows no loading indicator.
        viewModel.requestApp(object : MainResponseObserver<BaseBean<ShopAppBean>>(){
            override fun onSuccess(response: BaseBean<ShopAppBean>) {
                val data = response.data
                val items = data?.Data
                // A null data wrapper or null item list completes as an empty page, so a refresh
                // always finishes.
                dataOnComplete((items ?: ArrayList()) as MutableList<ShopItemAppBean>)
            }

            override fun onFail(e: ApiException) {
                // super.onFail first toasts the error message.
                super.onFail(e)
                showErrorLayout(R.string.prompt_error)
            }
        })
    }

    override fun bindHeadView(): View? {
        return LayoutInflater.from(activity).inflate(R.layout.fm_home,null,false)
    }

    override fun bindLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(activity, 4)
    }

    override fun bindItemValue(holder: BaseViewHolder, item: ShopItemAppBean) {
        holder.setText(R.id.text_item,item.AppName.toString())
        // The icon loads through Glide from the address UserManger builds from AppIco.
        Glide.with(holder.itemView.context).load(UserManger.iconUrl(item.AppIco)).into(holder.getView<ImageView>(R.id.icon))
        val num = holder.getView<TextView>(R.id.num)
        // Badge rule: counts 1 to 9 show as digits, 10 or more show N, and 0 or less hide the
        // badge; for example, Num 12 shows N.
        if (item.Num > 0){
            num.visibility = View.VISIBLE
            if (item.Num < 10){
                num.text = item.Num.toString()
            }else{
                num.text = "N"
            }
        }else{
            num.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            // Navigation only happens while the fragment is attached to an activity.
            activity?.let {activity->
                UserManger.toTargetActivity(activity,item)
            }
        }
    }

    override fun bindItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun bindItemLayoutId(): Int {
        return R.layout.item_app
    }


}
