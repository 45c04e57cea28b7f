/*
 * Compound status panel that inflates an icon, a text and a loading indicator and switches them
 * between empty, error, loading and hidden states. Construction inflates the layout, finds the
 * three children, then reads the styled attributes into the text and drawable arrays, each slot
 * falling back to a built-in resource. Views registered with bind are hidden whenever the panel
 * shows a status and are shown again only by triggerOk, so bind should run before the first
 * trigger.
 */
package com.common.widget.placeholder

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.common.R
import com.common.widget.loading.LoadingIndicatorView

class StatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr), PlaceHolderView {

    private var mEmptyImg: ImageView? = null
    private var mStatusText: TextView? = null
    private var loadingView: LoadingIndicatorView? = null

    /**
     * Only slot 0 (empty) and slot 1 (error) are filled by init; slot 2 stays null.
     */
    private val mDrawables = arrayOfNulls<Drawable>(3)

    /**
     * Slot 0 holds the empty text, 1 the error text, 2 the loading text, all filled by init.
     */
    private val mTexts = arrayOfNulls<String>(3)

    /**
     * Content views toggled opposite to this panel; each bind call replaces them rather than
     * adding to them.
     */
    private var mBindViews: Array<out View> = arrayOf()

    init {
        View.inflate(context, R.layout.view_status_ui, this)
        mEmptyImg = findViewById(R.id.view_status_icon)
        mStatusText = findViewById(R.id.view_status_text)
        loadingView = findViewById<LoadingIndicatorView>(R.id.view_status_loading)
        init(attrs, defStyleAttr)
    }

    fun init(attrs: AttributeSet?, defStyle: Int) {

        val array = getContext().obtainStyledAttributes(attrs, R.styleable.StatusView, defStyle, 0)

        mDrawables[0] = array.getDrawable(R.styleable.StatusView_comEmptyDrawable)
                ?: resources.getDrawable(R.drawable.ic_empty)

        mDrawables[1] = array.getDrawable(R.styleable.StatusView_comErrorDrawable)
                ?: resources.getDrawable(R.drawable.ic_error)


        mTexts[0] = array.getString(R.styleable.StatusView_comEmptyText) ?: resources.getString(R.string.prompt_empty)
        mTexts[1] = array.getString(R.styleable.StatusView_comErrorText) ?: resources.getString(R.string.prompt_error)
        mTexts[2] = array.getString(R.styleable.StatusView_comLoadingText)
                ?: resources.getString(R.string.prompt_loading)

        // Returns the TypedArray for reuse; it must not be read after this point.
        array.recycle()
    }


    /**
     * 绑定控件，隐藏/显示控件
     */
    fun bind(vararg views: View) {
        // Calling bind with no views clears the binding, so later triggers change only this panel.
        mBindViews = views
    }

    private fun changeBindViewVisibility(visibility: Int) {
        if (mBindViews.isEmpty()) {
            return
        }
        for (mBindView in mBindViews) {
            if (mBindView != null) {
                mBindView.visibility = visibility
            }
        }
    }

    override fun triggerEmpty() {
        loading(false)
        // Index 0 selects the empty text and drawable.
        showCommonStatus(0)
        mEmptyImg?.visibility = View.VISIBLE
        visibility = View.VISIBLE
        changeBindViewVisibility(View.GONE)
    }

    override fun triggerNetError() {
        loading(false)
        // A network error reuses the generic error text and drawable at index 1.
        showCommonStatus(1)
        mEmptyImg?.visibility = View.VISIBLE
        visibility = View.VISIBLE
        changeBindViewVisibility(View.GONE)
    }

    override fun triggerError(strRes: Int) {
        loading(false)
        // Sets the default error text and icon first; the text is then replaced by the string for
        // strRes.
        showCommonStatus(1)
        var text: String? = resources.getString(strRes)
        if (text == null) {
            text = mTexts[1]
        }
        mStatusText?.text = text
        mEmptyImg?.visibility = View.VISIBLE
        visibility = View.VISIBLE
        changeBindViewVisibility(View.GONE)
    }

    override fun triggerLoading() {
        // Loading hides the icon and shows only the loading text and the spinner.
        mEmptyImg?.visibility = View.GONE
        mStatusText?.text = mTexts[2]
        visibility = View.VISIBLE
        loading(true)
        changeBindViewVisibility(View.GONE)
    }

    override fun triggerOk() {
        // Hides the whole panel; the children keep their states, and the next status trigger
        // resets them.
        visibility = View.GONE
        changeBindViewVisibility(View.VISIBLE)
    }

    override fun triggerOkOrEmpty(isOk: Boolean) {
        if (isOk) {
            triggerOk()
        } else {
            triggerEmpty()
        }
    }

    private fun loading(show: Boolean) {
        if (show) loadingView?.setVisibility(View.VISIBLE) else loadingView?.setVisibility(View.GONE)
    }

    /**
     * 1.null 为空数据 0
     * 2.网络错误 1
     */
    private fun showCommonStatus(index: Int) {
        // Index 0 gives empty and index 1 gives error; index 2 would pair the loading text with a
        // null drawable.
        mStatusText?.text = mTexts[index]
        mEmptyImg?.setImageDrawable(mDrawables[index])
    }
}
