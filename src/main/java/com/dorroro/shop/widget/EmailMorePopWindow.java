/*
 * Builds a drop-down menu of three rows under an anchor view and reports taps through a callback
 * instead of acting on them itself. Each row sends a fixed position number along with the popup,
 * so the caller decides what happens and whether to close it. The callback can be set at any time
 * before a tap, because each click checks it at that moment.
 */
package com.dorroro.shop.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dorroro.shop.R;

public class EmailMorePopWindow extends PopupWindow {
    /**
     * Null until setPopClick is called; while null, taps on any row do nothing and the popup stays
     * open.
     */
    private OnPopItemClick onPopItemClick;

    public EmailMorePopWindow(Activity context) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.popupwindow_email_more, null);
        this.setContentView(layout);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimationPreview);
        RelativeLayout re_addfriend = layout
                .findViewById(R.id.re_addfriends);
        RelativeLayout re_chatroom = layout
                .findViewById(R.id.re_chatroom);
        RelativeLayout re_scanner = layout
                .findViewById(R.id.re_scanner);

        // Numbers follow this wiring, not layout order: the re_chatroom row sends 1, re_addfriends
        // sends 2 and re_scanner sends 3.
        re_chatroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopItemClick != null) {
                    // The popup is passed along and not dismissed here, so closing it is left to
                    // the callback.
                    onPopItemClick.itmClick(EmailMorePopWindow.this, 1);
                }
            }
        });
        re_addfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopItemClick != null) {
                    onPopItemClick.itmClick(EmailMorePopWindow.this, 2);
                }
            }
        });
        re_scanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopItemClick != null) {
                    onPopItemClick.itmClick(EmailMorePopWindow.this, 3);
                }
            }
        });
    }


    /**
     * Toggles the popup: a tap while it is open closes it, otherwise it opens right below v with
     * no offset.
     */
    public void showPopupWindow(View v) {
        if (!this.isShowing()) {
            this.showAsDropDown(v, 0, 0);
        } else {
            this.dismiss();
        }
    }


    /**
     * Replaces any earlier callback; passing null makes all rows do nothing again.
     */
    public void setPopClick(OnPopItemClick onPopItemClick) {
        this.onPopItemClick = onPopItemClick;
    }

    public interface OnPopItemClick {

        /**
         * position is 1, 2 or 3 as wired in the constructor, and popWindow is the popup that was
         * tapped.
         */
        void itmClick(PopupWindow popWindow, int position);
    }
}
