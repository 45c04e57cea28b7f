/*
 * Change-password screen with fields for the old password, the new one and a confirmation. Each
 * field swaps its background image while it has focus. onClick checks the three values in a fixed
 * order and stops at the first failure with a toast. When all checks pass, PersonalPwd hands the
 * values to MainViewModel.personalPwd. When the update-password LiveData emits true, the view
 * model's logout step runs and the screen closes; false leaves the screen open.
 */
package com.dorroro.shop.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.evronia.kit.KitCheck;
import com.common.base.EaBaseUI;
import com.common.utils.ToastUtils;
import com.dorroro.shop.R;
import com.dorroro.shop.databinding.UpdatePwdBinding;
import com.dorroro.shop.viewmodel.MainViewModel;

public class UpdatePwdActivity extends EaBaseUI<UpdatePwdBinding, MainViewModel> implements View.OnClickListener {


    @Override
    public void initView(Bundle savedInstanceState) {
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        binding.toolbar.toolbarTitle.setText("修改密码");

        binding.btnRegister.setOnClickListener(this);
        // Focused field shows the highlighted input background; losing focus restores the plain
        // one. The next two fields use the same pattern.
        binding.oldPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.oldPassword.setBackgroundResource(R.mipmap.my_input_click);
                }else {
                    binding.oldPassword.setBackgroundResource(R.mipmap.my_input);
                }

            }
        });
        binding.password.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.password.setBackgroundResource(R.mipmap.my_input_click);
                }else {
                    binding.password.setBackgroundResource(R.mipmap.my_input);
                }

            }
        });
        binding.confirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.confirmPassword.setBackgroundResource(R.mipmap.my_input_click);
                }else {
                    binding.confirmPassword.setBackgroundResource(R.mipmap.my_input);
                }

            }
        });
        viewModel.getUpdatePasswordSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a true result logs out and closes; a false emission is ignored.
                if (aBoolean){
                    viewModel.loginOutSuccess();
                    finish();
                }

            }
        });



    }
    /**
     * Passes all three strings on unchanged; the equality of the new and confirmation values is
     * checked in onClick before this call.
     */
    public void PersonalPwd(String oldPwd,String newPwd,String rePwd){
        viewModel.personalPwd(oldPwd,newPwd,rePwd);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId()== R.id.btn_register){
            String oldPwd =binding.oldPassword.getText().toString();
            String newPwd =binding.password.getText().toString();
            String rePassWord =binding.confirmPassword.getText().toString();
            // Checks run in this order, and each failure shows its toast and returns: old password
            // not empty, old length 2 to 20, new not empty, new length 6 to 20, confirmation not
            // empty, new equals confirmation.
            if (KitCheck.isEmpty(oldPwd)) {
                ToastUtils.INSTANCE.showLong("原密码不能为空!");
                return;
            }
            if (oldPwd.length() < 2 || oldPwd.length() > 20) {
                ToastUtils.INSTANCE.showLong("原密码6-20位!");
                return;
            }
            if (KitCheck.isEmpty(newPwd)) {
                ToastUtils.INSTANCE.showLong( "密码不能为空!");
                return;
            }
            // For example, a 5-character new password such as "abc12" stops here, and so does one
            // of 21 characters.
            if (newPwd.length() < 6 || newPwd.length() > 20) {
                ToastUtils.INSTANCE.showLong("密码6-20位!");
                return;
            }
            if (KitCheck.isEmpty(rePassWord)) {
                ToastUtils.INSTANCE.showLong( "确认密码不能为空!");
                return;
            }
            // Exact, case-sensitive comparison; "Abc123" and "abc123" do not match.
            if (!newPwd.equals(rePassWord)) {
                ToastUtils.INSTANCE.showLong( "密码和确认密码必须一致!");
                return;
            }
            PersonalPwd(oldPwd,newPwd,rePassWord);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.update_pwd;
    }
}
