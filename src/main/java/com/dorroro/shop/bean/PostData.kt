/*
 * Groups the SignId, PostName and PostWageId strings as one immutable value with value-based
 * equality.
 */
package com.dorroro.shop.bean

data class PostData(
    val SignId: String,
    val PostName: String,
    val PostWageId: String
)
