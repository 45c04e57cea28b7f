/*
 * Entry screen for the internal mailbox, made of five rows: the second opens EmailActivity on the
 * inbox (type "1"), the third opens it on the sent folder (type "2"), and the other three have no
 * action. Each time the screen resumes it asks the view model for the unread-mail count.
 */
package com.dorroro.shop.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.base.EaBaseUI;
import com.common.bean.BaseBean;
import com.dorroro.shop.R;
import com.dorroro.shop.bean.CommonBean;
import com.dorroro.shop.databinding.EmailboxBinding;
import com.dorroro.shop.net.MainResponseObserver;
import com.dorroro.shop.viewmodel.MainViewModel;

public class EmailBoxActivity extends EaBaseUI<EmailboxBinding, MainViewModel> implements View.OnClickListener {


    @Override
    public void initView(Bundle savedInstanceState) {
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        binding.toolbar.toolbarTitle.setText("内部邮箱");
        binding.layout1.setOnClickListener(this);
        binding.layout2.setOnClickListener(this);
        binding.layout3.setOnClickListener(this);
        binding.layout4.setOnClickListener(this);
        binding.layout5.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the count is asked for again after returning from a folder
        // screen.
        NewNum();
        super.onResume();
    }

    /**
     * 未读邮件数
     */
    public void NewNum() {
        viewModel.getNewNum(new MainResponseObserver<BaseBean<CommonBean>>() {
            @Override
            public void onSuccess(BaseBean<CommonBean> bean) {

            }
        });
    }

    /**
     * Closes the screen with finish() directly, unlike the toolbar arrow, which goes through
     * back(); its public signature with one View argument is the form a layout onClick attribute
     * needs.
     */
    public void doBack(View v) {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout1:
                break;
            case R.id.layout2:
                // The extra selects which folder EmailActivity shows and queries.
                startActivity(new Intent(this, EmailActivity.class).putExtra("type", "1"));
                break;
            case R.id.layout3:
                startActivity(new Intent(this, EmailActivity.class).putExtra("type", "2"));
                break;
            case R.id.layout4:
                break;
            case R.id.layout5:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.emailbox;
    }
}
