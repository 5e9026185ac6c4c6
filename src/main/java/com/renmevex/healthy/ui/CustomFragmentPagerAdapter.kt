/*
 * Supplies a fixed list of fragments to a ViewPager by position. The list must be non-null before
 * the pager asks for the count or an item, or the force-unwraps throw.
 */
package com.renmevex.healthy.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CustomFragmentPagerAdapter : FragmentPagerAdapter {
    var mFragments: List<Fragment>? = null
    var fragmentManager: FragmentManager

    override fun getItem(position: Int): Fragment {
        return mFragments!![position]//通过位置条目，获得Fragment
    }

    override fun getCount(): Int {
        return mFragments!!.size//获取到类集合的总数
    }

    constructor(mFragments: List<Fragment>?, fragmentManager: FragmentManager) : super(fragmentManager){
        this.mFragments = mFragments
        this.fragmentManager = fragmentManager
    }
}
