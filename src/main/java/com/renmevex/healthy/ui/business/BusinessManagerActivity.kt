/*
 * Hosts three business fragments in a ViewPager with a custom three-part tab bar above it.
 * Clicking a tab group only changes the pager's current item. The page-change listener then
 * restyles all three tabs, so clicks and swipes both go through one styling path. initAll creates
 * the fragment list in a fixed order, and that order gives the page indexes 0 to 2 that the click
 * handlers and the when branches rely on.
 */
package com.renmevex.healthy.ui.business

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseActivity2
import com.renmevex.healthy.ui.CustomFragmentPagerAdapter

import kotlinx.android.synthetic.main.activity_business_manager.*

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColorResource

class BusinessManagerActivity : BaseActivity2(){
    override fun setListener() {
        // Each tab click only moves the pager; the icon, text colour and indicator are left to
        // onPageSelected.
        ll_tab_1.setOnClickListener {
            scroll_viewpager.currentItem = 0
        }

        ll_tab_2.setOnClickListener {
            scroll_viewpager.currentItem = 1
        }

        ll_tab_3.setOnClickListener {
            scroll_viewpager.currentItem = 2
        }

        scroll_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The selected tab gets its "_s" icon, white text and a visible indicator. The other
            // two get their "_n" icon, half_white text and an INVISIBLE indicator, which still
            // keeps its layout space. For example, swiping to position 1 highlights tab 2 and dims
            // tabs 1 and 3. Any position other than 0, 1 or 2 changes nothing.
            override fun onPageSelected(position: Int) {
                when(position){
                    0 -> {
                        iv_tab_1.imageResource = R.mipmap.icon_manager_s
                        tv_tab_1.textColorResource = R.color.white
                        indicator_1.visibility = View.VISIBLE
                        iv_tab_2.imageResource = R.mipmap.icon_double_n
                        tv_tab_2.textColorResource = R.color.half_white
                        indicator_2.visibility = View.INVISIBLE
                        iv_tab_3.imageResource = R.mipmap.icon_a_n
                        tv_tab_3.textColorResource = R.color.half_white
                        indicator_3.visibility = View.INVISIBLE
                    }
                    1 ->{
                        iv_tab_1.imageResource = R.mipmap.icon_manager_n
                        tv_tab_1.textColorResource = R.color.half_white
                        indicator_1.visibility = View.INVISIBLE
                        iv_tab_2.imageResource = R.mipmap.icon_double_s
                        tv_tab_2.textColorResource = R.color.white
                        indicator_2.visibility = View.VISIBLE
                        iv_tab_3.imageResource = R.mipmap.icon_a_n
                        tv_tab_3.textColorResource = R.color.half_white
                        indicator_3.visibility = View.INVISIBLE
                    }

                    2 ->{
                        iv_tab_1.imageResource = R.mipmap.icon_manager_n
                        tv_tab_1.textColorResource = R.color.half_white
                        indicator_1.visibility = View.INVISIBLE
                        iv_tab_2.imageResource = R.mipmap.icon_double_n
                        tv_tab_2.textColorResource = R.color.half_white
                        indicator_2.visibility = View.INVISIBLE
                        iv_tab_3.imageResource = R.mipmap.icon_a_s
                        tv_tab_3.textColorResource = R.color.white
                        indicator_3.visibility = View.VISIBLE
                    }
                }
            }

        })
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_business_manager
    }

    private var fragments = arrayListOf<Fragment>()
    private var adapter:CustomFragmentPagerAdapter? = null

    override fun initAll() {
        setTitleAndClick("企业管理")

        // The order of these adds fixes the page positions: Business1Fragment at 0,
        // Business2Fragment at 1 and Business3Fragment at 2, matching ll_tab_1 to ll_tab_3.
        fragments.add(Business1Fragment())
        fragments.add(Business2Fragment())
        fragments.add(Business3Fragment())
        adapter = CustomFragmentPagerAdapter(
            fragments,
            supportFragmentManager
        )
        scroll_viewpager.adapter = adapter
    }

    override fun processLogic() {
    }
}
