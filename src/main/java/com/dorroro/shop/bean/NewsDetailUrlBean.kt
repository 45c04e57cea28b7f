/*
 * Holds one news record's Content, Title, NewsId and editor details, plus a Status code and
 * Message.
 */
package com.dorroro.shop.bean

data class NewsDetailUrlBean(
    val Content: String,
    val EditDate: String,
    val EditUserName: String,
    val Message: String,
    val NewsId: String,
    val Status: Int,
    val Title: String
)
