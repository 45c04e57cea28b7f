/*
 * Response wrapper pairing Status and Message with ClockAddressData entries.
 */
package com.dorroro.shop.bean

data class ClockAddressBean(
    val Data: List<ClockAddressData>,
    val Message: String,
    val Status: Int
)
