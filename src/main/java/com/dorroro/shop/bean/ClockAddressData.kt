/*
 * One sign-in location with coordinates, range and post and WiFi lists; the var fields hold the
 * user's selection, mode, WiFi name and remark.
 */
package com.dorroro.shop.bean

data class ClockAddressData(
    val Address: String,
    val EffeRange: Double,
    val ForcePhoto: String,
    val Lat: Double,
    val Lng: Double,
    val PostData: List<PostData>,
    val Remark: String,
    val SignId: String,
    val WiFiData: List<WiFiData>,
    var isUser: Boolean,//是否選中用戶仿單
    var isWifi: Boolean = false,//true:wifi簽到,仿單
    val distance: Double,
    var wifiName:String,
    var signRemark:String
)
