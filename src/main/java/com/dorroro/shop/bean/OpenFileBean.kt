/*
 * Carries one string value, openFileInOtherApp, as an immutable data class.
 */
package com.dorroro.shop.bean

data class OpenFileBean(
    val openFileInOtherApp: String
)
