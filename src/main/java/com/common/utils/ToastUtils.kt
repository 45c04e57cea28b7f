/*
 * Shows toasts from one application-wide Context, so init must run before any other call, because
 * reading the unset lateinit context throws. showShort and showLong go through toastShow, which
 * drops null or empty text and posts to a main-looper handler that calls showToast. showToast and
 * showToastCenter reuse one shared Toast, so a new message replaces the text on screen.
 */
package com.common.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.common.R

object ToastUtils {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }

    fun showShort(msg: String?) {
        toastShow(msg)
    }

    /**
     * The resource string is resolved here, on the calling thread, before it is posted.
     */
    fun showShort(resId: Int) {
        toastShow(context.getString(resId))
    }

    fun showLong(msg: String?) {
        toastShow(msg, Toast.LENGTH_LONG)
    }

    fun showLong(resId: Int) {
        toastShow(context.getString(resId), Toast.LENGTH_LONG)
    }

    private var toast: Toast? = null

    fun showToast(msg: String?, duration: Int) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, duration)
        } else {
            toast?.setDuration(duration)
            toast?.setText(msg)
        }
        toast?.show()
    }

    private var lastAlphaToast: Toast? = null
    fun showToastAlpha(msg: String?) {
        // Any earlier custom toast is cancelled first, so only one faded toast is on screen at a
        // time.
        if (lastAlphaToast != null) {
            lastAlphaToast!!.cancel()
            lastAlphaToast = null
        }
        val toast = Toast(context)
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.toast_miui_view, null)
        val textView =
            view.findViewById<TextView>(R.id.tv_toast)!!
        textView.text = msg
        toast.view = view
        toast.duration = Toast.LENGTH_LONG
        toast.show()
        //渐变显示
        val relativeLayout =
            view.findViewById<RelativeLayout>(R.id.parent_rl)!!
        val aa1 = AlphaAnimation(0f, 1.0f)
        aa1.duration = 600
        relativeLayout.startAnimation(aa1)
        //渐变消失
        val aa2 = AlphaAnimation(1.0f, 0f)
        // fillAfter keeps the view transparent after the fade-out ends, until the long toast is
        // removed.
        aa2.fillAfter = true
        aa2.duration = 600
        // The fade-out starts 2000 ms after show and lasts 600 ms, so the text is gone at 2600 ms.
        relativeLayout.postDelayed(
            {
                relativeLayout.startAnimation(aa2)
            },
            2000
        )
        lastAlphaToast = toast
    }

    fun showToastCenter(msg: String?) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        } else {
            toast?.setDuration(Toast.LENGTH_SHORT)
            toast?.setText(msg)
        }
        // The center gravity stays set on the shared toast, so later showToast calls also appear
        // centered.
        toast?.setGravity(Gravity.CENTER, 0, 0)
        toast?.show()
    }
}
