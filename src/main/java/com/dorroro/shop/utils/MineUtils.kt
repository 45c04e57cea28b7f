/*
 * Shows a consent notice in a TextView with two tappable bracketed titles, each of which opens a
 * terms page in ContentActivity. popAgreement builds the text, attaches two ClickableSpans at
 * fixed character offsets, and sends taps to regTerms or privacyTerms. Each of those passes a
 * type, url and title through KitIntent.
 */
package com.dorroro.shop.utils

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import com.evronia.kit.KitIntent
import com.dorroro.shop.R
import com.dorroro.shop.ui.ContentActivity

object MineUtils {

    fun popAgreement(textView: TextView) {
        val appName = textView.context.getString(R.string.app_name)
        val content = StringBuilder().apply {
            append("")
            append("请你务必审慎阅读、充分理解\"服务协议\"和\"隐私政策“各条款，包括但不限于：为了向你提供定位打卡、图片拍照等服务，我们需要收集你的设备信息、手机定位等个人信息。")
            append("你可以在“设置“中查看、变更、删除个人信息并管理你的授权。你可阅读")
            append("《服务协议》")
            append('和')
            append("《隐私政策》")
            append("，了解详细信息。如你同意，请点击“同意“开始接受我们的服务。")
        }
        // The spans index into this flattened string, so any change to the appended text shifts
        // where the fixed offsets below land.
        val spannableText = SpannableString(content.toString())
        spannableText.setSpan(RelativeSizeSpan(1.2f), 0, 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Offsets 112..118 and 119..125 cover 《服务协议》 and 《隐私政策》 in the text above
        spannableText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                regTerms(textView.context)
            }

            // Calling super first applies the default link styling, then the color and underline
            // settings are overridden so the title shows in orange without an underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FC883B")
                ds.isUnderlineText = false
            }
        },  112, 118, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                privacyTerms(textView.context)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FC883B")
                ds.isUnderlineText = false
            }
        }, 119, 125, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableText
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so taps
        // on the titles would do nothing.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Works the same way as regTerms and differs only in url and title, so both screens reuse
     * ContentActivity.
     */
    fun privacyTerms(context: Context) {
        KitIntent.get(context).put(
            "type", 1
        ).put( "url", "http://terms.example/APP_Upper/yszc.html")
            .put("title", "隐私政策声明").activity(ContentActivity::class.java)
    }

    fun regTerms(context: Context) {
        KitIntent.get(context).put(
            "type", 1
        ).put( "url", "http://terms.example/APP_Upper/yhxy.html")
            .put("title", "用户协议").activity(ContentActivity::class.java)
    }

}
