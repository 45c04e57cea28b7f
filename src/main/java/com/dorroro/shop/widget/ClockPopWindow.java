/*
 * Builds a drop-down attendance menu under an anchor view, with three rows that each start a
 * screen and then close the popup. The type given at construction picks the layout: type 1 hides
 * two rows and points the report row at one page, while any other type keeps all rows and uses
 * another page. The report address reads the user's token and id once, when the popup is built,
 * while the settings address reads them again on each click.
 */
package com.dorroro.shop.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dorroro.shop.R;
import com.dorroro.shop.manger.UserManger;
import com.dorroro.shop.ui.ContentActivity;
import com.dorroro.shop.ui.SignListActivity;

public class ClockPopWindow extends PopupWindow {
    private Activity context;
    /**
     * Read only inside init; the one-argument constructor leaves it at 0, which takes the non-1
     * branch.
     */
    private int type;
    private String url;

    public ClockPopWindow(Activity context, int type) {
        this.context = context;
        // Must be set before init runs, since init branches on it to hide rows and choose the
        // report address.
        this.type = type;
        init();
    }

    public ClockPopWindow(Activity context) {
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.popupwindow_clock, null);
        this.setContentView(layout);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimationPreview);
        RelativeLayout reportRow = layout
                .findViewById(R.id.re_addfriends);
        RelativeLayout signListRow = layout
                .findViewById(R.id.re_chatroom);
        RelativeLayout settingsRow = layout
                .findViewById(R.id.re_scanner);
        // With type 1 only the report row stays visible; the hidden rows still get listeners
        // below, but a gone view cannot be tapped.
        if (type == 1) {
            signListRow.setVisibility(View.GONE);
            settingsRow.setVisibility(View.GONE);
            url = "/api/Html/Attend/AttendBranList.aspx?Key=" + UserManger.INSTANCE.token() + "&userid="
                    + UserManger.INSTANCE.userId();
        } else {
            url = "/api/html/attend/AttendCount.aspx?Key=" + UserManger.INSTANCE.token() + "&userid="
                    + UserManger.INSTANCE.userId();
        }
        // Reads the url field when clicked, so it opens whichever report address the branch above
        // stored.
        reportRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ContentActivity.class).putExtra("url", url).putExtra("title", "考勤报表"));
                dismiss();
            }
        });
        signListRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //签到记录
                context.startActivity(new Intent(context, SignListActivity.class));
                dismiss();
            }
        });
        settingsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the url field, so the report address is untouched; it is
                // rebuilt on every click and uses the token and id current at that moment.
                String url = "/api/html/Attend/AtteSetIndex.aspx?Key=" + UserManger.INSTANCE.token() + "&userid="
                        + UserManger.INSTANCE.userId();
                context.startActivity(new Intent(context, ContentActivity.class).putExtra("url", url).putExtra("title", "考勤设置").putExtra("AtteClock", true).putExtra("type", 1));
                dismiss();
            }
        });
    }

    /**
     * Toggles the popup: a tap while it is open closes it instead of showing it again, otherwise
     * it opens right below v with no offset.
     */
    public void showPopupWindow(View v) {
        if (!this.isShowing()) {
            this.showAsDropDown(v, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
