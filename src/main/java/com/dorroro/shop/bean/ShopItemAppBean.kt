/*
 * Immutable record for one shop item; Num and IsH5 are plain Ints with no range checks.
 */
package com.dorroro.shop.bean

data class ShopItemAppBean(
    val AppName: String,
    val AppEn: String,
    val AppIco: String,
    val Num: Int,
    val IsH5: Int,
    val WebUrl: String,
    val DocClassId: String
)
