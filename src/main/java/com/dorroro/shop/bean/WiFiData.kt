/*
 * Immutable record pairing a WiFi name and MAC with an Int SignId.
 */
package com.dorroro.shop.bean

data class WiFiData(
    val SignId: Int,
    val WiFiMac: String,
    val WiFiName: String
)
