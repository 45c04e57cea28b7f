/*
 * One sign-in record, Serializable, with coordinates as Strings; upResult is its only mutable
 * field and defaults to 0.
 */
package com.dorroro.shop.bean

import java.io.Serializable

data class ClockListData(
    val Address: String,
    val EnteCode: String,
    val Longitude: String,
    val Pic: String,
    val PicPath: String,
    val Remark: String,
    val SignDate: String,
    val SignTime: String,
    val latitude: String,
    var upResult:Int=0//0:失敗，1:成功
) :Serializable
