/*
 * Confirmation popup on BasePopupWindow: construction inflates pop_confirm, binds the title,
 * content and two buttons, and wires cancel to close the popup.
 */
package com.dorroro.shop.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dorroro.shop.R
import razerdp.basepopup.BasePopupWindow

class ConfirmPop(context: Context) : BasePopupWindow(context) {

    /**
     * These are set inside onCreateContentView, which init calls, so they are ready once the
     * constructor returns.
     */
    lateinit var contentText: TextView
    lateinit var cancelBtn: TextView
    lateinit var submitBtn: TextView
    lateinit var title: TextView

    init {
        setContentView(onCreateContentView())
    }

    fun onCreateContentView(): View {
        val view = createPopupById(R.layout.pop_confirm)

        //绑定文本
        contentText = view.findViewById(R.id.content)!!
        // Each !! throws at construction if pop_confirm lacks that id.
        cancelBtn = view.findViewById(R.id.cancel)!!
        submitBtn = view.findViewById(R.id.submit)!!
        title = view.findViewById(R.id.tv_title)!!

        // Cancel only dismisses; submitBtn gets no listener in this class.
        cancelBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })

        return view

    }

}
