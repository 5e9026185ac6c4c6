/*
 * Shows four pages of health-certificate lists in a ViewPager under a custom row of four tabs, and
 * keeps the tabs and the pager in step. initAll builds the pages by index and hands them to the
 * pager adapter. setListener makes a tab tap move the pager, and makes each page change restyle
 * all four tabs. processLogic does nothing here.
 */
package com.renmevex.healthy.ui.health

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseActivity2
import com.renmevex.healthy.ui.CustomFragmentPagerAdapter
import kotlinx.android.synthetic.main.activity_health_manager.*
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColorResource

class HealthManagerActivity : BaseActivity2() {
    /**
     * Holds the pages in tab order: index n is the page shown when tab n+1 is tapped, so the order
     * of adds in initAll must match the tab views.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()

    /**
     * Set only in initAll and kept for the life of the activity.
     */
    private var adapter: CustomFragmentPagerAdapter? = null

    override fun initAll() {
        // Title is a fixed Chinese label for health-certificate management.
        setTitleAndClick("健康证管理")

        // The last page lists expiring certificates and uses its own fragment
        (0..3).forEach {
            // Indexes 0 to 2 each get a HealthFragment built with that same index, so one fragment
            // class serves three pages; only index 3 takes the other branch.
            if (it == 3) {
                fragments.add(HealthEndFragment.newInstance(it))
            } else {
                fragments.add(HealthFragment.newInstance(it))
            }
        }
        adapter = CustomFragmentPagerAdapter(fragments, supportFragmentManager)
        // Setting the adapter does not fire onPageSelected, so the tab row keeps the look its
        // views start with until the first page change.
        scroll_viewpager.adapter = adapter

    }

    override fun setListener() {
        // Tab taps only move the pager. Restyling happens in onPageSelected below, which ViewPager
        // calls only when the current item actually changes, so tapping the tab already shown does
        // nothing visible.
        ll_tab_1.setOnClickListener {
            scroll_viewpager.currentItem = 0
        }
        ll_tab_2.setOnClickListener {
            scroll_viewpager.currentItem = 1
        }

        ll_tab_3.setOnClickListener {
            scroll_viewpager.currentItem = 2
        }

        ll_tab_4.setOnClickListener {
            scroll_viewpager.currentItem = 3
        }

        scroll_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // The scroll callbacks are left empty; only page selection drives the tab look.
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Each branch writes all twelve tab views. The chosen tab gets its _s icon, white
                // text and a VISIBLE indicator. The other three get _n icons, half_white text and
                // INVISIBLE, which hides the indicator but keeps its space. For example, position
                // 2 lights tab 3 and dims tabs 1, 2 and 4. Adding a tab means editing every
                // branch; a position outside 0..3 matches nothing and leaves the tabs unchanged.
                when (position) {
                    0 -> {
                        iv_tab_1.imageResource = R.mipmap.icon_healthy_s
                        tv_tab_1.textColorResource = R.color.white
                        indicator_1.visibility = View.VISIBLE
                        iv_tab_2.imageResource = R.mipmap.icon_certificate_n
                        tv_tab_2.textColorResource = R.color.half_white
                        indicator_2.visibility = View.INVISIBLE
                        iv_tab_3.imageResource = R.mipmap.icon_certificate2_n
                        tv_tab_3.textColorResource = R.color.half_white
                        indicator_3.visibility = View.INVISIBLE
                        iv_tab_4.imageResource = R.mipmap.icon_end_time_n
                        tv_tab_4.textColorResource = R.color.half_white
                        indicator_4.visibility = View.INVISIBLE
                    }
                    1 -> {
                        iv_tab_1.imageResource = R.mipmap.icon_healthy_n
                        tv_tab_1.textColorResource = R.color.half_white
                        indicator_1.visibility = View.INVISIBLE
                        iv_tab_2.imageResource = R.mipmap.icon_certificate_s
                        tv_tab_2.textColorResource = R.color.white
                        indicator_2.visibility = View.VISIBLE
                        iv_tab_3.imageResource = R.mipmap.icon_certificate2_n
                        tv_tab_3.textColorResource = R.color.half_white
                        indicator_3.visibility = View.INVISIBLE
                        iv_tab_4.imageResource = R.mipmap.icon_end_time_n
                        tv_tab_4.textColorResource = R.color.half_white
                        indicator_4.visibility = View.INVISIBLE
                    }
                    2 -> {
                        iv_tab_1.imageResource = R.mipmap.icon_healthy_n
                        tv_tab_1.textColorResource = R.color.half_white
                        indicator_1.visibility = View.INVISIBLE
                        iv_tab_2.imageResource = R.mipmap.icon_certificate_n
                        tv_tab_2.textColorResource = R.color.half_white
                        indicator_2.visibility = View.INVISIBLE
                        iv_tab_3.imageResource = R.mipmap.icon_certificate2_s
                        tv_tab_3.textColorResource = R.color.white
                        indicator_3.visibility = View.VISIBLE
                        iv_tab_4.imageResource = R.mipmap.icon_end_time_n
                        tv_tab_4.textColorResource = R.color.half_white
                        indicator_4.visibility = View.INVISIBLE
                    }

                    3 -> {
                        iv_tab_1.imageResource = R.mipmap.icon_healthy_n
                        tv_tab_1.textColorResource = R.color.half_white
                        indicator_1.visibility = View.INVISIBLE
                        iv_tab_2.imageResource = R.mipmap.icon_certificate_n
                        tv_tab_2.textColorResource = R.color.half_white
                        indicator_2.visibility = View.INVISIBLE
                        iv_tab_3.imageResource = R.mipmap.icon_certificate2_n
                        tv_tab_3.textColorResource = R.color.half_white
                        indicator_3.visibility = View.INVISIBLE
                        iv_tab_4.imageResource = R.mipmap.icon_end_time_s
                        tv_tab_4.textColorResource = R.color.white
                        indicator_4.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Left empty: all setup for this screen happens in initAll and setListener.
     */
    override fun processLogic() {


    }

    /**
     * Supplies the layout that declares scroll_viewpager and the ll_tab_, iv_tab_, tv_tab_ and
     * indicator_ views reached through the synthetic import.
     */
    override fun getLayoutRes(): Int {
        return R.layout.activity_health_manager
    }


}
