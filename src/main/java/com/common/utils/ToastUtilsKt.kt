@file:JvmName("ToastUtilsKt")

package com.common.utils

import android.os.Bundle
import android.os.Handler
import android.os.Message

/**
 * A Handler() with no looper binds to the looper of the thread that first initialises this
 * property.
 */
var handler: Handler = object : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val bundle = msg.data
        // Duration 0 equals Toast.LENGTH_SHORT.
        ToastUtils.showToast(bundle.getString("msg"), 0)
    }
}

fun toastShow(msg: String?) {
    // Null or empty text shows nothing.
    if (msg.isNullOrEmpty()) {
        return
    }
    val message = Message()
    val bundle = Bundle()
    bundle.putString("msg", msg)
    message.data = bundle
    handler.sendMessage(message)
}

fun toastShow(msg: Any?) {
    // A null argument becomes the text "null" and is shown.
    ToastUtils.showShort(msg.toString())
}

fun toastShow(msg: Int) {
    ToastUtils.showShort(msg)
}

@JvmName("toastShowText")
fun String?.toastShow() {
    toastShow(this)
}
