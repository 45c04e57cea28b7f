/*
 * Pairs a status code and message with one nested SystemData value.
 */
package com.dorroro.shop.bean

data class SystemSetBean(val Message: String, val Status: Int, val data: SystemData)
