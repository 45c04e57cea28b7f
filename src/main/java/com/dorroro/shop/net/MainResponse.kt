/*
 * Models a reply as a numeric code, a message and a data string.
 */
package com.dorroro.shop.net

data class MainResponse(
    val code: Int,
    val message: String,
    val data: String
)
