/*
 * Holds one user's profile: every field is a String except the Int Status, and only EnteCode is a
 * var, which can be reassigned after construction.
 */
package com.dorroro.shop.bean

/**
 * The generated equals, hashCode and copy cover all 26 fields.
 */
data class UserBean(
    val Academic: String,
    val Birthday: String,
    val DeptName: String,
    val Duty: String,
    val Email: String,
    var EnteCode: String,
    val HeatSrc: String,
    val IMCode: String,
    val IsIM: String,
    val Key: String,
    val Message: String,
    val Mobile: String,
    val OnlineMod: String,
    val Profiles: String,
    val RealName: String,
    val RoleName: String,
    val School: String,
    val SignId: String,
    val SiteName: String,
    val SiteUrl: String,
    val Status: Int,
    val UserId: String,
    val UserName: String,
    val UserNum: String,
    val jobTel: String,
    val sex: String
)
