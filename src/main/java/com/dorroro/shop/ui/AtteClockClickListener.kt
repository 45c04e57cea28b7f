/*
 * Validates and submits a clock-in from the AtteClockUI popup. It checks that a location is known
 * and that a photo is attached when one is required, then picks coordinates, builds the upload
 * parts and calls signClock. The submit button stays disabled until the callback restores it.
 */
package com.dorroro.shop.ui

import android.view.View
import com.evronia.kit.KitSystem
import com.common.bean.BaseBean
import com.common.net.exception.ApiException
import com.dorroro.shop.bean.CommonBean
import com.dorroro.shop.manger.UserManger
import com.dorroro.shop.net.MainResponseObserver
import com.dorroro.shop.utils.ImageUtil

/**
 * 提交打卡
 */
internal class AtteClockClickListener(var ui:AtteClockUI) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ui.aMapLocation == null) {
            ui.showSuccess("未获取到地址")
            return
        }
        // A photo is required if signDataBean's ForcePhoto is "1", or if signDataBean is present
        // and systemBean's ForcePhoto is "1"; for example, sign "0", system "1" and no upload
        // still blocks the submit.
        if (!ui.uploadClockAdapter.isUploadPic && "1" == ui.signDataBean?.ForcePhoto){
            ui.showSuccess("请上传打卡照片")
            return
        }
        if (!ui.uploadClockAdapter.isUploadPic && ui.signDataBean != null && "1" == ui.systemBean?.data?.ForcePhoto){
            ui.showSuccess("请上传打卡照片")
            return
        }
        val remark = ui.clockPop.remark.text.toString();
        var lng :Double? = ui.aMapLocation?.longitude
        var lat:Double? = ui.aMapLocation?.latitude
        // Device coordinates are used unless signDataBean exists and isUser is true; in that case
        // its stored Lng and Lat are sent.
        if (ui.signDataBean == null || !ui.signDataBean!!.isUser) {
            lng = ui.aMapLocation?.longitude
            lat = ui.aMapLocation?.latitude
        }else {
            lng = ui.signDataBean?.Lng
            lat = ui.signDataBean?.Lat
        }
        val clockTime = KitSystem.getLong("clockTime"+ UserManger.token(), 0L)
        ui.clockPop.btnOk.text = "提交中..."
        // Disabling the button stops repeat submits while the request runs.
        ui.clockPop.btnOk.isEnabled = false
        val partList = ImageUtil.updateSignClockFile(ui,ui.userBean.EnteCode,ui.aMapLocation,ui.signDataBean,ui.uploadClockAdapter.picList,remark)
        ui.viewModel.signClock(lng,lat,partList,object : MainResponseObserver<BaseBean<CommonBean>>(ui.viewModel,true){
            override fun onSuccess(response: BaseBean<CommonBean>) {
                ui.clockPop.dismiss()
                ui.clockPop.btnOk.text = "确定"
                ui.clockPop.btnOk.isEnabled = true
                // Stores a time ten minutes ahead (1000*60*10 = 600000 ms), keyed by the user
                // token.
                KitSystem.putLong("clockTime"+UserManger.token(), System.currentTimeMillis() + (1000 * 60 * 10))
                ui.list()
            }

            override fun onFail(e: ApiException) {
                super.onFail(e)
                ui.clockPop.btnOk.text = "确定"
                ui.clockPop.btnOk.isEnabled = true
            }
        })
    }

}
