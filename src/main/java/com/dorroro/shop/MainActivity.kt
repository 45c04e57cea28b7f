/*
 * Main screen hosting a two-page pager, HomeFM at position 0 and MineFM at 1, with a page
 * indicator and a title that follows the selected page. It also listens on the LiveDataBus: a
 * false value on the login-success channel closes this screen. Each new intent delivered to the
 * running activity posts true on the update-data channel.
 */
package com.dorroro.shop

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.common.base.EaBaseUI
import com.common.tab.FMPagerAdapter
import com.common.utils.LiveDataBus
import com.dorroro.shop.databinding.ActivityMainBinding
import com.dorroro.shop.ui.HomeFM
import com.dorroro.shop.ui.MineFM
import com.dorroro.shop.viewmodel.MainViewModel

import java.util.HashMap

class MainActivity : EaBaseUI<ActivityMainBinding, MainViewModel>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Maps pager positions to fragments; the keys are the positions handed to FMPagerAdapter.
     */
    var fmMap: HashMap<Int, Fragment> = HashMap()
    lateinit var adapter: FMPagerAdapter

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        fmMap[0] = HomeFM()
        fmMap[1] = MineFM()
        adapter = FMPagerAdapter(supportFragmentManager, fmMap)
        binding.viewpager.adapter = adapter
        binding.viewpager.currentItem = 0
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Only positions 0 and 1 exist; any other position leaves the title unchanged.
                when (position) {
                    0 -> {
                        binding.title.text = getString(R.string.app_name)
                    }
                    1 -> {
                        binding.title.text = "我的"
                    }

                }

            }

        });
        binding.indicator.setViewPager(binding.viewpager)

        // Uses this activity as the lifecycle owner, so the observer follows its lifecycle; a true
        // value is ignored.
        LiveDataBus.get().with<Boolean>("sys:login_success", Boolean::class.java).observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (!t) {
                    finish()
                }
            }
        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new extras.
        this.intent = intent
        LiveDataBus.get().with<Boolean>("sys:login_success_update_data", Boolean::class.java).postValue(true)
    }

}
