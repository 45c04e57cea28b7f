/*
 * Wraps EmailList entries with Status, Message and a CountNum kept separately from Data's size.
 */
package com.dorroro.shop.bean

data class EmailListBean(
    val CountNum: Int,
    val Data: List<EmailList>,
    val Message: String,
    val Status: Int
)
