/*
 * Holds a single name string, so equality compares only that name.
 */
package com.dorroro.shop.bean

data class HomeItemBean(
    val name: String)
