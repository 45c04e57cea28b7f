/*
 * Groups four non-null String settings into one immutable value with generated equality and copy.
 */
package com.dorroro.shop.bean

data class SystemData(
        val ForcePhoto: String,
        val OpenFileInOtherApp: String,
        val SetSignUrl: String,
        val SetUserInfoUrl: String
)
