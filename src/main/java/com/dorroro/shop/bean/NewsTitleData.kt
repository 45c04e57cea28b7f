/*
 * Pairs a NewsClassId with its NewsClassName as one immutable value.
 */
package com.dorroro.shop.bean

data class NewsTitleData(
    val NewsClassId: String,
    val NewsClassName: String
)
