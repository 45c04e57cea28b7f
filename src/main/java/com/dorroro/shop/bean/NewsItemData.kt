/*
 * Holds one news list entry as immutable values; flags such as IsNew and istop are strings, while
 * ModuId and SeeCount are integers.
 */
package com.dorroro.shop.bean

data class NewsItemData(
    val EditDate: String,
    val EditUserName: String,
    val GroupOrgId: String,
    val ImageIndex: String,
    val IsNew: String,
    val ModuId: Int,
    val ModuName: String,
    val NewsId: String,
    val NewsRed: String,
    val SeeCount: Int,
    val Title: String,
    val TitleColor: String,
    val istop: String
)
