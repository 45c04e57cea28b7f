/*
 * Lets the user write a reply to one mail. The id and ToUserId extras from the detail screen are
 * read in initView, and the OK button sends the typed text through emailReply unless it is empty;
 * after a successful send the screen closes.
 */
package com.dorroro.shop.ui.email;

import android.os.Bundle;
import android.view.View;

import com.common.base.EaBaseUI;
import com.common.bean.BaseBean;
import com.dorroro.shop.R;
import com.dorroro.shop.bean.CommonBean;
import com.dorroro.shop.databinding.ReplyBinding;
import com.dorroro.shop.net.MainResponseObserver;
import com.dorroro.shop.viewmodel.MainViewModel;

public class EmailReplyActivity extends EaBaseUI<ReplyBinding, MainViewModel> implements View.OnClickListener {
    String id;
    String ToUserId;

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.toolbar.toolbarTitle.setText("回复");
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Both extras may be null if the caller left them out; they are sent as they are.
        id = getIntent().getStringExtra("id");
        ToUserId = getIntent().getStringExtra("ToUserId");
        binding.btnOk.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Sends the reply; on success the server's message is shown and the screen closes.
     */
    public void MailReply(String filesId, String content) {
        // The recipient comes from the field read in initView, not from a parameter.
        viewModel.emailReply(filesId, ToUserId, content, new MainResponseObserver<BaseBean<CommonBean>>() {
            @Override
            public void onSuccess(BaseBean<CommonBean> bean) {
                showSuccess(bean.getMessage());
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Only completely empty text is rejected; text made only of spaces is still sent.
                if (!"".equals(binding.content.getText().toString())) {
                    MailReply(id, binding.content.getText().toString());
                } else {
                    showSuccess("回复内容不能为空!");
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.reply;
    }

}
