/*
 * Holds one entry of an email listing; IsFile and IsNew are typed String rather than Boolean.
 */
package com.dorroro.shop.bean

data class EmailList(
            val Content: String,
            val EditDate: String,
            val EditUserName: String,
            val EditUserPic: String,
            val FilesId: String,
            val IsFile: String,
            val IsNew: String,
            val Title: String
    )
