/*
 * Holds version details, with VersionCode as an Int and every other field except Status as a
 * non-null String.
 */
package com.dorroro.shop.bean

data class UpdateVersionBean(
    val EditTime: String,
    val Message: String,
    val Name: String,
    val Path: String,
    val Status: Int,
    val UpText: String,
    val VersionCode: Int,
    val VersionName: String
)
