/*
 * Hosts three examination pages in a ViewPager under three custom tab rows: an add page, then two
 * list pages created with the arguments 1 and 2. Tapping a tab only moves the pager. The
 * page-change listener repaints the tabs, so swiping and tapping share one highlight path.
 * processLogic starts the screen on the middle page.
 */
package com.renmevex.healthy.ui.examination

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseActivity2
import com.renmevex.healthy.ui.CustomFragmentPagerAdapter

import kotlinx.android.synthetic.main.activity_examination.*

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColorResource

class ExaminationActivity:BaseActivity2(){

    /**
     * The order of adds sets the page order. The indices 0, 1 and 2 used by the tab clicks and by
     * onPageSelected depend on it.
     */
    private val fragments= arrayListOf<Fragment>()

    private var adapter:CustomFragmentPagerAdapter?=null

    override fun initAll() {
        setTitleAndClick("\u4F53\u68C0\u673A\u6784\u7BA1\u7406")

        fragments.add(AddExaminationFragment())
        fragments.add(ExaminationFragment.newInstance(1))
        fragments.add(ExaminationFragment.newInstance(2))
        adapter= CustomFragmentPagerAdapter(fragments,supportFragmentManager)
        scroll_viewpager.adapter=adapter
    }

    override fun setListener() {
        // Each tab row maps to a fixed page index. Tab styling is not touched here; it follows
        // from onPageSelected.
        ll_tab_1.setOnClickListener {
            scroll_viewpager.currentItem=0
        }

        ll_tab_2.setOnClickListener {
            scroll_viewpager.currentItem=1
        }

        ll_tab_3.setOnClickListener {
            scroll_viewpager.currentItem=2
        }

        scroll_viewpager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Exactly one tab gets its _s icon, white text and a visible indicator, and the other
            // two get _n icons, half_white text and INVISIBLE indicators, which keeps their layout
            // space. For example, position 2 lights tab 3 and dims tabs 1 and 2. A position
            // outside 0..2 changes nothing.
            override fun onPageSelected(position: Int) {
                when(position){
                    0->{
                        iv_tab_1.imageResource = R.mipmap.icon_add_s
                        tv_tab_1.textColorResource = R.color.white
                        indicator_1.visibility= View.VISIBLE

                        iv_tab_2.imageResource = R.mipmap.icon_signet_n
                        tv_tab_2.textColorResource = R.color.half_white
                        indicator_2.visibility= View.INVISIBLE

                        iv_tab_3.imageResource = R.mipmap.icon_sort_n
                        tv_tab_3.textColorResource = R.color.half_white
                        indicator_3.visibility= View.INVISIBLE
                    }
                    1->{
                        iv_tab_1.imageResource = R.mipmap.icon_add_n
                        tv_tab_1.textColorResource = R.color.half_white
                        indicator_1.visibility= View.INVISIBLE

                        iv_tab_2.imageResource = R.mipmap.icon_signet_s
                        tv_tab_2.textColorResource = R.color.white
                        indicator_2.visibility= View.VISIBLE

                        iv_tab_3.imageResource = R.mipmap.icon_sort_n
                        tv_tab_3.textColorResource = R.color.half_white
                        indicator_3.visibility= View.INVISIBLE
                    }
                    2->{
                        iv_tab_1.imageResource = R.mipmap.icon_add_n
                        tv_tab_1.textColorResource = R.color.half_white
                        indicator_1.visibility= View.INVISIBLE

                        iv_tab_2.imageResource = R.mipmap.icon_signet_n
                        tv_tab_2.textColorResource = R.color.half_white
                        indicator_2.visibility= View.INVISIBLE

                        iv_tab_3.imageResource = R.mipmap.icon_sort_s
                        tv_tab_3.textColorResource = R.color.white
                        indicator_3.visibility= View.VISIBLE
                    }
                }
            }
        })
    }

    override fun processLogic() {
        // Opens on the first list page rather than the add page. Because this moves away from page
        // 0, onPageSelected runs and highlights tab 2.
        scroll_viewpager.currentItem=1
    }

    override fun getLayoutRes(): Int =R.layout.activity_examination
}
