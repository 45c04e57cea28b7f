@file:JvmName("ToastUtilsKt")

package com.common.utils

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast

/**
 * Bound to the main looper, so a toast asked for on any thread is shown on the main thread.
 */
var handler: Handler = object : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val bundle = msg.data
        // Duration 0 equals Toast.LENGTH_SHORT, 1 Toast.LENGTH_LONG.
        ToastUtils.showToast(bundle.getString("msg"), bundle.getInt("duration"))
    }
}

fun toastShow(msg: String?, duration: Int = Toast.LENGTH_SHORT) {
    // Null or empty text shows nothing.
    if (msg.isNullOrEmpty()) {
        return
    }
    val message = Message()
    val bundle = Bundle()
    bundle.putString("msg", msg)
    bundle.putInt("duration", duration)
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
