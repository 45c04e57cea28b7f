/*
 * Sign-in record list response, adding CountNum and CurrDay to Status and Message.
 */
package com.dorroro.shop.bean

data class ClockListBean(
    val CountNum: Int,
    val CurrDay: String,
    val Data: List<ClockListData>,
    val Message: String,
    val Status: Int
)
