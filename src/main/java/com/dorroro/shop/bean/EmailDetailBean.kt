/*
 * Holds one email's content, title, dates, people and file ids together with an integer Status and
 * a Message, all non-null.
 */
package com.dorroro.shop.bean

data class EmailDetailBean(
            val Content: String,
            val EditDate: String,
            val EditUserName: String,
            val FilesId: String,
            val Message: String,
            val ReceiveDate: String,
            val ReceivePeople: String,
            val Status: Int,
            val Title: String,
            val ToUserId: String
    )
