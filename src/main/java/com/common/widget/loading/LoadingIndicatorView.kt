/*
 * Draws a 270-degree arc that turns while the view is visible, and shows it in a dialog driven by
 * a view model's loading flag. showLoadingWhile observes the flag for the owner's lifecycle. It
 * creates the dialog on the first true, reuses it, and dismisses it on false or when the owner is
 * destroyed.
 */
package com.common.widget.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.common.base.BaseViewModel

/**
 * A turning arc that shows work in progress.
 */
class LoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // 6 dp, turned into pixels by the screen density.
        strokeWidth = 6 * resources.displayMetrics.density
        color = Color.parseColor("#1E88E5")
    }
    private val bounds = RectF()
    private var angle = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (48 * resources.displayMetrics.density).toInt()
        // Asks for a 48 dp square; resolveSize lets an exact or smaller limit from the parent win.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth
        // Insetting by the stroke width keeps the thick stroke inside the view's edges.
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, angle, 270f, false, paint)
        if (visibility == VISIBLE) {
            // Advances 8 degrees a frame and wraps, so 352 goes to 0. Only a visible view
            // schedules its next frame, so a hidden one stops turning.
            angle = (angle + 8) % 360
            postInvalidateOnAnimation()
        }
    }
}

/**
 * 加载框：[vm] 要求时显示一个不可取消的 [LoadingIndicatorView]，[owner] 销毁时关闭
 */
fun showLoadingWhile(owner: LifecycleOwner, vm: BaseViewModel, context: Context) {
    var dialog: Dialog? = null
    vm.loading.observe(owner) { show ->
        if (show) {
            // Created once and then reused; a false that arrives before any true finds no dialog
            // and does nothing.
            dialog = dialog ?: Dialog(context).apply {
                setContentView(LoadingIndicatorView(context))
                setCancelable(false)
            }
            dialog?.show()
        } else {
            dialog?.dismiss()
        }
    }
    // Dismissing on destroy keeps the dialog from outliving the screen it was shown over.
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) dialog?.dismiss()
    })
}
