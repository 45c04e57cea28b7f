/*
 * Bundles a status, message, count and list of ShopItemAppBean entries; nothing ties CountNum to
 * the size of Data.
 */
package com.dorroro.shop.bean

data class ShopAppBean(
    val Status: Int,
    val Message: String,
    val CountNum: Int,
    val Data: List<ShopItemAppBean>
)
