/*
 * Pages through sign records one day at a time. Each button changes currDay and calls list, which
 * requests that day's records from the view model and shows the day string and rows from the
 * reply. Rows are drawn by AtteClockUI's shared bindRecord.
 */
package com.dorroro.shop.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.base.EaBaseUI
import com.common.bean.BaseBean
import com.dorroro.shop.R
import com.dorroro.shop.bean.ClockListBean
import com.dorroro.shop.bean.ClockListData
import com.dorroro.shop.databinding.ItemAtteclockBinding
import com.dorroro.shop.databinding.UiSignLogListBinding
import com.dorroro.shop.net.MainResponseObserver
import com.dorroro.shop.viewmodel.MainViewModel

/**
 * 签到记录: the records of one day, shown under the day the server reports; the day buttons move
 * currDay (0 today, -1 yesterday ...), never past today.
 */
class SignListActivity : EaBaseUI<UiSignLogListBinding, MainViewModel>() {
    /**
     * This day offset is sent with each request: 0 is today, and negative values go back.
     */
    var currDay = 0
    val atteClockAdapter: AtteClockAdapter by lazy { AtteClockAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.toolbarTitle.text = "签到记录"
        binding.toolbar.toolbar.setNavigationOnClickListener { back() }
        binding.recordList.layoutManager = LinearLayoutManager(this)
        binding.recordList.adapter = atteClockAdapter
        binding.prevDay.setOnClickListener {
            // There is no lower bound, so the previous-day button can go back any number of days.
            currDay--
            list()
        }
        binding.nextDay.setOnClickListener {
            // Checked here as well as through the disabled state, so currDay cannot rise above 0.
            if (currDay < 0) {
                currDay++
                list()
            }
        }
    }

    override fun initData() {
        list()
    }

    private fun list() {
        // Set before the request, so the button state follows the requested day even while its
        // answer is pending.
        binding.nextDay.isEnabled = currDay < 0
        viewModel.clockAtteListLog(currDay, object : MainResponseObserver<BaseBean<ClockListBean>>() {
            override fun onSuccess(response: BaseBean<ClockListBean>) {
                // The heading is the day string the server returns, not one computed here.
                binding.date.text = response.data?.CurrDay
                atteClockAdapter.setList(response.data?.Data)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.ui_sign_log_list
    }

    inner class AtteClockAdapter :
        BaseQuickAdapter<ClockListData, BaseDataBindingHolder<ItemAtteclockBinding>>(R.layout.item_atteclock) {
        override fun convert(holder: BaseDataBindingHolder<ItemAtteclockBinding>, item: ClockListData) {
            val b = holder.dataBinding ?: return
            AtteClockUI.bindRecord(b, item)
            b.navBtn.setOnClickListener(
                ClockMapClickListener(AtteClockUI.navDest(item), AtteClockUI.navName(item), this, holder, item))
        }
    }
}
