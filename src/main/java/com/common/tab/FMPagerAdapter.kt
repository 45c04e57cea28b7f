package com.common.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages from a map of position to fragment; only the page shown is resumed.
 */
class FMPagerAdapter(fm: FragmentManager, private val fragments: Map<Int, Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        // Keys must be 0 up to size minus 1; a missing position throws NullPointerException.
        return fragments[position]!!
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
