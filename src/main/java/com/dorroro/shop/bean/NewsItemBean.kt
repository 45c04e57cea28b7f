/*
 * Wraps a list of NewsItemData with CountNum, NewsShowUrl, Status and Message.
 */
package com.dorroro.shop.bean

data class NewsItemBean(
    val CountNum: Int,
    val Data: List<NewsItemData>,
    val Message: String,
    val NewsShowUrl: String,
    val Status: Int
)
