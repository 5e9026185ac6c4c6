/*
 * Runs a two-page swipeable pager with a matching pair of bottom tab buttons, and keeps the
 * highlighted tab in step with the page on screen. The base class calls initAll once from
 * onCreate. initAll builds the tabs before the fragments, so mTabButtons is set before the
 * page-change listener or setFragmentShow reads it. It then opens page 0 with no animation.
 */
package com.renmevex.healthy

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.renmevex.healthy.base.BaseActivity2
import com.renmevex.healthy.ui.CustomFragmentPagerAdapter
import com.renmevex.healthy.ui.HomeFragment
import com.renmevex.healthy.ui.VideoFragment
import com.renmevex.healthy.widget.NativeTabButton
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity2() {

    private var mFragments: List<Fragment>? = null

    private var mTabButtons: Array<NativeTabButton>? = null

    // Tab i takes title[i] as its text, checkImage[i] as its selected icon and unCheckImage[i] as
    // its unselected icon, so each of the three arrays needs at least as many entries as
    // mTabButtons.
    private var title = intArrayOf(R.string.main_tab0, R.string.main_tab1)

    private var checkImage = intArrayOf(R.mipmap.icon_home, R.mipmap.icon_sp1)

    private var unCheckImage = intArrayOf(R.mipmap.icon_home1, R.mipmap.icon_sp)

    override fun getLayoutRes(): Int {
        return R.layout.activity_main
    }

    override fun initAll() {
        initTab()
        initFragment()
        setFragmentShow(0)
    }

    override fun setListener() {
    }

    override fun processLogic() {
    }

    fun initTab() {
        val tabButton0 = findViewById<NativeTabButton>(R.id.tab0)
        val tabButton1 = findViewById<NativeTabButton>(R.id.tab1)
        mTabButtons = arrayOf(tabButton0, tabButton1)
        for (i in mTabButtons!!.indices) {
            mTabButtons!![i].title = getString(title[i])
            mTabButtons!![i].index = i
            mTabButtons!![i].selectedImage = resources.getDrawable(checkImage[i])
            mTabButtons!![i].unselectedImage = resources.getDrawable(unCheckImage[i])
        }
    }

    private var adapter: CustomFragmentPagerAdapter? = null
    fun initFragment() {
        val fragments = listOf<Fragment>(HomeFragment(), VideoFragment())
        mFragments = fragments
        adapter = CustomFragmentPagerAdapter(fragments, supportFragmentManager)
        sp_main.adapter = adapter
        // With a limit of 2 and only two pages, both fragments stay created while the other page
        // is shown.
        sp_main.offscreenPageLimit = 2
        sp_main.setScroll(true)

        sp_main.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Every tab is cleared and then the one at position is set, so exactly one tab
                // stays highlighted; position indexes mTabButtons directly, which matches the two
                // fragments.
                mTabButtons!!.forEach {
                    it.isSelectedButton = false
                }
                mTabButtons!![position].isSelectedButton = true
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * 显示哪一个Fragment
     */
    fun setFragmentShow(index: Int) {
        // Setting the tabs here as well keeps the highlight right even when no page change is
        // reported, as when opening on page 0, which is already current.
        sp_main.setCurrentItem(index, false)
        mTabButtons!!.forEach {
            it.isSelectedButton = false
        }
        mTabButtons!![index].isSelectedButton = true
    }
}
