/*
 * Wraps a list of NewsTitleData with a Status code and Message.
 */
package com.dorroro.shop.bean

data class NewsTitleBean(
    val Data: List<NewsTitleData>,
    val Message: String,
    val Status: Int
)
