/*
 * Lets the user edit one personal-profile field and send it to the server. The field is chosen by
 * the "type" intent extra: "1" mobile, "2" landline, "3" email. initView fills the edit box from
 * the "name" extra and sets the title, input type and length limit for that type. onClick checks
 * the text for that type and calls PersonalInfo, which posts it through MainViewModel and, on
 * success, asks the view model to reload personal info. The screen closes when the view model's
 * update-success LiveData emits.
 */
package com.dorroro.shop.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import androidx.lifecycle.Observer;

import com.evronia.kit.KitCheck;
import com.common.base.EaBaseUI;
import com.common.bean.BaseBean;
import com.common.utils.ToastUtils;
import com.dorroro.shop.R;
import com.dorroro.shop.bean.CommonBean;
import com.dorroro.shop.databinding.UpdateBinding;
import com.dorroro.shop.net.MainResponseObserver;
import com.dorroro.shop.viewmodel.MainViewModel;

public class UpdateActivity extends EaBaseUI<UpdateBinding, MainViewModel> implements View.OnClickListener {
    private String name;
    /**
     * Field code sent with the update; it also drives the input setup and the checks in onClick.
     * The "0" default is replaced in initView by the intent extra.
     */
    private String type="0";
    @Override
    public void initView(Bundle savedInstanceState) {
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        name = getIntent().getStringExtra("name");
        type= getIntent().getStringExtra("type");
        binding.editText.setText(name);
        // Puts the caret after the prefilled text, e.g. a 5-character value gives selection 5.
        binding.editText.setSelection(name.length());
        if(getIntent().getStringExtra("type").equals("1")){
            binding.toolbar.toolbarTitle.setText("修改手机");
            binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Caps input at 11 characters, the same exact length onClick requires for a mobile
            // number.
            binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }else if(getIntent().getStringExtra("type").equals("2")){
            binding.toolbar.toolbarTitle.setText("修改座机");
            binding.editText.setInputType(InputType.TYPE_CLASS_PHONE);
            binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        }
        else if(getIntent().getStringExtra("type").equals("3")){
            binding.toolbar.toolbarTitle.setText("修改邮箱");
            // The email type gets no length filter, unlike types "1" and "2".
            binding.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        binding.btnRegister.setOnClickListener(this);
        // The emitted Boolean is not read, so every emission shows the toast and closes the
        // screen.
        viewModel.getUpdateUserInfoSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showSuccess("更新成功");

                finish();
            }
        });
    }
    public void PersonalInfo(){
        String text = binding.editText.getText().toString();
        viewModel.updateInfo(type, text, new MainResponseObserver<BaseBean<CommonBean>>(viewModel,true) {
            @Override
            public void onSuccess(BaseBean<CommonBean> baseBean) {

                // After a successful update the personal info is fetched again so other screens
                // can show the new value.
                viewModel.getPersonalInfo(true);

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId()== R.id.btn_register){
            String text = binding.editText.getText().toString();

            // Empty text is rejected for every type before any per-type check runs.
            if(text.equals("")){
                ToastUtils.INSTANCE.showLong("请输入内容");
            }
            else {
               if(type.equals("1")){
                   // A mobile number must be exactly 11 characters, so 10 or 12 characters stop
                   // here with a toast.
                   if(KitCheck.isEmpty(text) || text.length() != 11){
                       ToastUtils.INSTANCE.showLong("请输入正确的手机号码");
                       return;
                   }
               }
               else if(type.equals("2")){
                   if(KitCheck.isEmpty(text)){
                       ToastUtils.INSTANCE.showLong("请输入座机号码");
                       return;
                   }
               }
               else if(type.equals("3")){
                   if(KitCheck.isEmpty(text)){
                       ToastUtils.INSTANCE.showLong("请输入邮箱");
                       return;
                   }
               }
                // Reached when the per-type check passes, or when type matches none of "1", "2" or
                // "3", in which case nothing beyond non-empty is checked.
                PersonalInfo();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.update;
    }
}
