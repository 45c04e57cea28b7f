package com.common.widget.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A turning arc that shows work in progress.
 */
class LoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6 * resources.displayMetrics.density
        color = Color.parseColor("#1E88E5")
    }
    private val bounds = RectF()
    private var angle = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (48 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, angle, 270f, false, paint)
        if (visibility == VISIBLE) {
            angle = (angle + 8) % 360
            postInvalidateOnAnimation()
        }
    }
}

/**
 * 加载框：不可取消，只含一个 [LoadingIndicatorView]
 */
fun loadingDialog(context: Context): Dialog {
    return Dialog(context).apply {
        setContentView(LoadingIndicatorView(context))
        setCancelable(false)
    }
}
