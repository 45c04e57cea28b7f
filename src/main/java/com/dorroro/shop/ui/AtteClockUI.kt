/*
 * Runs the attendance clock-in screen. initData starts four independent loads: the user's sign
 * points, the system settings, today's records and the device location. Both the sign-point answer
 * and every location fix call pickSignPoint, so whichever arrives last decides the nearest point.
 * Photos for the clock-in live in UploadClockAdapter, which keeps an empty path as its final add
 * cell; takePhoto and onActivityResult share photoFile to add each new photo there. Records are
 * drawn by the companion's bindRecord, which SignListActivity reuses, and the location listener
 * registered in locate is removed in onDestroy.
 */
package com.dorroro.shop.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.base.EaBaseUI
import com.common.bean.BaseBean
import com.common.permissions.RxPermissions
import com.common.utils.LiveDataBus
import com.dorroro.shop.R
import com.dorroro.shop.bean.ClockAddressBean
import com.dorroro.shop.bean.ClockAddressData
import com.dorroro.shop.bean.ClockListBean
import com.dorroro.shop.bean.ClockListData
import com.dorroro.shop.bean.SystemSetBean
import com.dorroro.shop.bean.UserBean
import com.dorroro.shop.databinding.ItemAddTopicPicBinding
import com.dorroro.shop.databinding.ItemAtteclockBinding
import com.dorroro.shop.databinding.UiAtteClockBinding
import com.dorroro.shop.manger.UserManger
import com.dorroro.shop.net.MainResponseObserver
import com.dorroro.shop.utils.ArrayUtils
import com.dorroro.shop.viewmodel.MainViewModel
import com.dorroro.shop.widget.ClockPopWindow
import com.evronia.kit.KitIntent
import razerdp.basepopup.BasePopupWindow
import java.io.File
import java.net.URLEncoder
import kotlin.jvm.internal.Ref

/**
 * 考勤打卡: the device location, the user's sign point and the system settings, the photos taken for
 * this clock-in, the remark popup whose button submits (AtteClockClickListener), and today's records.
 */
class AtteClockUI : EaBaseUI<UiAtteClockBinding, MainViewModel>() {
    /**
     * The latest fix from the platform LocationManager; null until one arrives.
     */
    var aMapLocation: Location? = null
    /**
     * Set by pickSignPoint; it stays null while the user has no sign points.
     */
    var signDataBean: ClockAddressData? = null
    /**
     * Holds the data from the settings request; it is null until that request answers.
     */
    var systemBean: SystemSetBean? = null
    /**
     * Parsed from the stored JSON on first use and then kept, so later changes to the stored user
     * are not seen here.
     */
    val userBean: UserBean by lazy { UserManger.userInfo() }
    val uploadClockAdapter: UploadClockAdapter by lazy { UploadClockAdapter() }
    val atteClockAdapter: AtteClockAdapter by lazy { AtteClockAdapter() }
    /**
     * Created during initView, where its button gets the submit listener.
     */
    val clockPop: ClockPop by lazy { ClockPop(this) }

    /**
     * The user's sign points (SignId may name several); signDataBean is the nearest one.
     */
    private var signPoints: List<ClockAddressData> = emptyList()

    /**
     * Where the camera app writes the photo being taken.
     */
    private var photoFile: File? = null

    /**
     * A single instance is needed because removeUpdates must receive the same listener that
     * requestLocationUpdates registered.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            showLocation(location)
        }

        // Abstract before API 30, so they are implemented for older devices.
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.toolbarTitle.text = "考勤打卡"
        binding.toolbar.toolbar.setNavigationOnClickListener { back() }
        binding.toolbar.toolbarIcon.visibility = View.VISIBLE
        binding.toolbar.toolbarIcon.setImageResource(android.R.drawable.ic_menu_more)
        // The menu popup is anchored at the tapped icon.
        binding.toolbar.toolbarIcon.setOnClickListener { ClockPopWindow(this).showPopupWindow(it) }

        binding.photoList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.photoList.adapter = uploadClockAdapter
        binding.recordList.layoutManager = LinearLayoutManager(this)
        binding.recordList.adapter = atteClockAdapter

        // This popup collects the remark; its own button, not this one, submits.
        binding.clockBtn.setOnClickListener { clockPop.showPopupWindow() }
        // Back from the settings page (ContentActivity with AtteClock): the settings may have changed.
        LiveDataBus.get().with("sys:atte_clock_set", Boolean::class.java).observe(this) { initData() }
        clockPop.btnOk.setOnClickListener(AtteClockClickListener(this))
    }

    /**
     * The settings event also reruns this, which reloads everything and asks for location again;
     * LocationManager treats a repeat request with the same listener as replacing the earlier one.
     */
    override fun initData() {
        viewModel.clockSignAddress(object : MainResponseObserver<BaseBean<ClockAddressBean>>() {
            override fun onSuccess(response: BaseBean<ClockAddressBean>) {
                // A missing list becomes an empty one, so pickSignPoint shows the not-set text.
                signPoints = response.data?.Data ?: emptyList()
                pickSignPoint()
            }
        })
        viewModel.clockSysUpload(object : MainResponseObserver<BaseBean<SystemSetBean>>() {
            override fun onSuccess(response: BaseBean<SystemSetBean>) {
                systemBean = response.data
            }
        })
        list()
        locate()
    }

    /**
     * Today's records.
     */
    fun list() {
        viewModel.clockAtteList(object : MainResponseObserver<BaseBean<ClockListBean>>() {
            override fun onSuccess(response: BaseBean<ClockListBean>) {
                atteClockAdapter.setList(response.data?.Data)
            }
        })
    }

    /**
     * After the location permission: the last known fix of GPS (or else network) at once, then
     * updates until the screen closes.
     */
    @SuppressLint("MissingPermission")
    private fun locate() {
        // The block runs after the permission prompt; granted is false when the user refuses.
        RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe { granted ->
            val manager = getSystemService(LOCATION_SERVICE) as LocationManager
            // GPS wins when both providers are enabled, and a disabled provider is never asked.
            val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .firstOrNull { manager.isProviderEnabled(it) }
            if (!granted || provider == null) {
                binding.address.text = "未获取到地址"
                return@subscribe
            }
            // A cached fix fills the screen at once; with none cached, the address waits for the
            // first update.
            manager.getLastKnownLocation(provider)?.let { showLocation(it) }
            // Updates come every 3000 ms with no minimum distance, so fixes keep arriving while
            // the device stands still.
            manager.requestLocationUpdates(provider, 3000L, 0f, locationListener)
        }
    }

    private fun showLocation(location: Location) {
        aMapLocation = location
        binding.address.text = "当前位置：" + location.longitude + "，" + location.latitude
        pickSignPoint()
    }

    /**
     * The sign point nearest the device (the first one until a location arrives).
     */
    private fun pickSignPoint() {
        val here = aMapLocation
        // Location.distanceBetween writes metres into d[0], so between points 200 m and 50 m away
        // the 50 m one is picked. Without a fix the server's first point is used, and an empty
        // list gives null either way.
        signDataBean = if (here == null) signPoints.firstOrNull() else signPoints.minByOrNull {
            FloatArray(1).also { d -> Location.distanceBetween(here.latitude, here.longitude, it.Lat, it.Lng, d) }[0]
        }
        binding.signPoint.text = signDataBean?.let { "考勤点：" + it.Address } ?: "未设置考勤点"
    }

    /**
     * The camera app writes the photo into the app's pictures folder through the FileProvider.
     */
    private fun takePhoto() {
        RxPermissions(this).request(Manifest.permission.CAMERA).subscribe { granted ->
            if (!granted) return@subscribe
            // A time-stamped name gives each photo its own file, and the internal files folder
            // stands in when external storage is unavailable.
            val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir, "clock_${System.currentTimeMillis()}.jpg")
            photoFile = file
            // getUriForFile throws if this folder is not among the provider's configured paths.
            val uri = FileProvider.getUriForFile(this, "$packageName.FileProvider", file)
            // The grant flags let the camera app write to the content URI.
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(intent, REQUEST_CAMERA)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val file = photoFile
        // The photo is read from photoFile, not from data, and a cancelled shot adds nothing. With
        // paths [a, ""], the new path goes in at index 1, giving [a, new, ""].
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && file != null) {
            // Before the last cell, which stays the add button.
            uploadClockAdapter.addData(uploadClockAdapter.data.size - 1, file.absolutePath)
        }
    }

    /**
     * Stops the fixes that would otherwise keep calling showLocation after the screen is gone.
     */
    override fun onDestroy() {
        (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(locationListener)
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.ui_atte_clock
    }

    /**
     * The photos of this clock-in as local file paths; the last cell (an empty path) takes a new one.
     */
    inner class UploadClockAdapter :
        BaseQuickAdapter<String, BaseDataBindingHolder<ItemAddTopicPicBinding>>(R.layout.item_add_topic_pic, mutableListOf("")) {
        /**
         * The add cell is left out, so this holds real photo paths only.
         */
        val picList: List<String> get() = data.filter { it.isNotEmpty() }
        val isUploadPic: Boolean get() = picList.isNotEmpty()

        init {
            addChildClickViewIds(R.id.delete)
            // The delete icon is hidden on the add cell (see convert), so only photos can be
            // removed.
            setOnItemChildClickListener { _, _, position -> removeAt(position) }
            setOnItemClickListener { _, _, position ->
                if (data[position].isEmpty()) {
                    takePhoto()
                } else {
                    // Because the add cell is last, a photo's position in data equals its index in
                    // picList; with [a, b, ""], tapping b sends urls "a,b" and img 1.
                    KitIntent.get(this@AtteClockUI).put("urls", picList.joinToString(",")).put("img", position)
                        .put("isOffOnline", true).activity(ViewPagerActivity::class.java)
                }
            }
        }

        override fun convert(holder: BaseDataBindingHolder<ItemAddTopicPicBinding>, item: String) {
            val b = holder.dataBinding ?: return
            b.delete.visibility = if (item.isEmpty()) View.GONE else View.VISIBLE
            // Holders are recycled, so any pending load for an earlier photo is cleared before
            // this cell is drawn.
            Glide.with(this@AtteClockUI).clear(b.image)
            if (item.isEmpty()) {
                b.image.setImageResource(android.R.drawable.ic_menu_camera)
            } else {
                Glide.with(this@AtteClockUI).load(File(item)).into(b.image)
            }
        }
    }

    inner class AtteClockAdapter :
        BaseQuickAdapter<ClockListData, BaseDataBindingHolder<ItemAtteclockBinding>>(R.layout.item_atteclock) {
        override fun convert(holder: BaseDataBindingHolder<ItemAtteclockBinding>, item: ClockListData) {
            val b = holder.dataBinding ?: return
            bindRecord(b, item)
            // A new listener is made on each bind and carries this record's dest and name.
            b.navBtn.setOnClickListener(AtteClockAdapterClickListener(navDest(item), navName(item), this, holder, item))
        }
    }

    /**
     * The remark popup; btnOk submits through AtteClockClickListener.
     */
    class ClockPop(context: Context) : BasePopupWindow(context) {
        val remark: EditText
        val btnOk: Button

        init {
            val view = createPopupById(R.layout.pop_clock)
            // The !! throws at construction if pop_clock lacks either id.
            remark = view.findViewById(R.id.remark)!!
            btnOk = view.findViewById(R.id.btn_ok)!!
            setContentView(view)
        }
    }

    /**
     * A record's photos (server paths); a tap opens them all in ViewPagerActivity.
     */
    class RecordPicAdapter(private val pics: String?) :
        BaseQuickAdapter<String, BaseDataBindingHolder<ItemAddTopicPicBinding>>(
            R.layout.item_add_topic_pic, ArrayUtils.convertStrToArray2(pics)?.toMutableList()) {
        init {
            // The raw pics string is passed on unchanged as urls, with the tapped position as img.
            setOnItemClickListener { _, _, position ->
                KitIntent.get(context).put("urls", pics).put("img", position).activity(ViewPagerActivity::class.java)
            }
        }

        override fun convert(holder: BaseDataBindingHolder<ItemAddTopicPicBinding>, item: String) {
            val b = holder.dataBinding ?: return
            b.delete.visibility = View.GONE
            // iconUrl makes a server-relative path absolute against the stored base URL.
            Glide.with(context).load(UserManger.iconUrl(item)).into(b.image)
        }
    }

    companion object {
        /**
         * Ties startActivityForResult in takePhoto to the check in onActivityResult.
         */
        private const val REQUEST_CAMERA = 1

        /**
         * One sign record in item_atteclock (also used by SignListActivity).
         */
        fun bindRecord(b: ItemAtteclockBinding, item: ClockListData) {
            // A fresh layout manager and RecordPicAdapter are set on every bind, because the row
            // may be recycled for another record.
            b.time.text = item.SignTime
            b.address.text = item.Address
            b.remark.text = "备注：" + item.Remark
            // A null remark still produces text ending in null, but the line is hidden in that
            // case.
            b.remark.visibility = if (item.Remark.isNullOrEmpty()) View.GONE else View.VISIBLE
            b.photoList.visibility = if (item.Pic.isNullOrEmpty()) View.GONE else View.VISIBLE
            b.photoList.layoutManager = LinearLayoutManager(b.root.context, LinearLayoutManager.HORIZONTAL, false)
            b.photoList.adapter = RecordPicAdapter(item.Pic)
        }

        /**
         * The map page's dest ("lng,lat") and destName (URL-encoded, as the listeners insert it as is).
         */
        fun navDest(item: ClockListData) = Ref.ObjectRef<String>().apply { element = item.Longitude + "," + item.latitude }

        /**
         * A null address is encoded as an empty string, and URLEncoder turns a space into +, so "A
         * B" becomes "A+B".
         */
        fun navName(item: ClockListData) = Ref.ObjectRef<String>().apply { element = URLEncoder.encode(item.Address ?: "", "UTF-8") }
    }
}
