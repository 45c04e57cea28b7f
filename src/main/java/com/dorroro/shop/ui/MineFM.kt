/*
 * Fills the "mine" tab. Its buttons log out, open personal settings or password change, show the
 * registration terms or privacy policy, and check for app updates. The profile fields and avatar
 * are read from UserManger in onResume rather than once in initView, so they are filled again each
 * time the fragment comes back to the foreground, for example on return from PersonalSetActivity.
 */
package com.dorroro.shop.ui

import android.Manifest
import android.os.Bundle
import com.evronia.kit.KitIntent
import com.bumptech.glide.Glide
import com.common.base.EaBaseFM
import com.common.permissions.RxPermissions
import com.dorroro.shop.R
import com.dorroro.shop.databinding.FmMineBinding
import com.dorroro.shop.manger.UserManger
import com.dorroro.shop.utils.CircleGlideTransform
import com.dorroro.shop.utils.MineUtils
import com.dorroro.shop.utils.UpdateController
import com.dorroro.shop.viewmodel.MainViewModel

class MineFM : EaBaseFM<FmMineBinding, MainViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {

        binding.exit.setOnClickListener {
            viewModel.loginOut()
        }

        binding.infoLayout.setOnClickListener {
            KitIntent.get(activity)
                .activity(PersonalSetActivity::class.java)
        }

        binding.pwdLayout.setOnClickListener {
            KitIntent.get(activity).activity(UpdatePwdActivity::class.java)
        }

        binding.regLayout.setOnClickListener {
            // The context is null while the fragment is detached; in that case the tap does
            // nothing.
            context?.let {
                MineUtils.regTerms(it)
            }
        }

        binding.hideUserLayout.setOnClickListener {
            context?.let {
                MineUtils.privacyTerms(it)
            }
        }


        binding.updateLayout.setOnClickListener {
            // The update check starts only if the request reports granted for both storage
            // permissions. Otherwise a message asks the user to allow file access.
            RxPermissions(this)
                .request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe { granted ->
                    if (granted) {
                        UpdateController(activity).checkUpdateInfo(true)
                    } else {
                        showSuccess("请打开文件权限")
                    }
                }
        }


    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        val userInfo = UserManger.userInfo()
        binding.roleName.text = userInfo.RealName
        binding.DeptName.text = userInfo.DeptName
        binding.Duty.text = userInfo.Duty
        // An empty HeatSrc skips loading, so headIc keeps whatever it showed before. Otherwise the
        // path is turned into a URL by iconUrl and cut to a circle, with my_big_head shown if
        // loading fails.
        if(userInfo.HeatSrc.isNotEmpty()){
            context?.let {
                Glide.with(it).load(UserManger.iconUrl(userInfo.HeatSrc))
                    .error(R.drawable.my_big_head).transform(CircleGlideTransform()).into(binding.headIc)

            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fm_mine
    }
}
