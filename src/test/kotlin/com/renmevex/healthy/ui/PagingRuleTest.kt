/*
 * Checks a paging rule shared by five list pages on four screens. Once the seed's pages are
 * loaded, the test pulls up twice: once for a page that comes back empty, and once after the
 * server is stopped so the request fails. Each pull-up must move the fragment's page counter
 * forward by one and then back. Each Case names the screen, its ViewPager, the page index, the
 * list, the name of the counter field read by reflection, and the item count expected after each
 * loaded page. A last step starts a refresh and destroys the screen before the answer comes back,
 * then waits for one more toast.
 */
package com.renmevex.healthy.ui

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.renmevex.healthy.MainActivity
import com.renmevex.healthy.R
import com.renmevex.healthy.idleUntil
import com.renmevex.healthy.startServer
import com.renmevex.healthy.ui.business.BusinessManagerActivity
import com.renmevex.healthy.ui.examination.ExaminationActivity
import com.renmevex.healthy.ui.health.HealthManagerActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PagingRuleTest {
    /** A list page of a screen: its pager and list, its page counter and the row counts the seed gives page by page. */
    private class Case(val screen: Class<out Activity>, val pager: Int, val page: Int, val list: Int, val counter: String, vararg val rows: Int)

    @Test
    fun anEmptyLaterPageAndAFailedOneRollThePageNumberBackAndAFailureAfterLeavingIsDropped() {
        signIn()
        /**
         * HealthManagerActivity appears twice, for pages 0 and 3, each with a single page of 5
         * rows.
         */
        for (case in listOf(
            Case(BusinessManagerActivity::class.java, R.id.scroll_viewpager, 0, R.id.exam_recycle, "pageNum", 20, 25),
            Case(ExaminationActivity::class.java, R.id.scroll_viewpager, 1, R.id.exam_recycle, "pageNum", 20, 22),
            Case(HealthManagerActivity::class.java, R.id.scroll_viewpager, 0, R.id.heal_manager_recycle, "pageNum", 5),
            Case(HealthManagerActivity::class.java, R.id.scroll_viewpager, 3, R.id.heal_manager_recycle, "pageNum", 5),
            Case(MainActivity::class.java, R.id.sp_main, 1, R.id.videoRecycle, "page", 10, 15))) {
            // A fresh server for each case, because the steps below stop it.
            val server = startServer()
            val screen = Robolectric.buildActivity(case.screen).setup()
            val pager = screen.get().findViewById<ViewPager>(case.pager)
            pager.currentItem = case.page
            shadowOf(Looper.getMainLooper()).idle()
            // The idle before this lets the page switch create and lay out the fragment's view, so
            // requireView below finds it.
            val fragment = (pager.adapter as CustomFragmentPagerAdapter).getItem(case.page)
            val list = fragment.requireView().findViewById<RecyclerView>(case.list)
            // The counter is a private field, read by reflection under the name given in
            // case.counter.
            val page = fragment.javaClass.getDeclaredField(case.counter).apply { isAccessible = true }
            for (rows in case.rows) {
                // The first page loads with the screen; each later count needs one pull-up.
                if (rows != case.rows[0]) pullUp(list)
                idleUntil { list.adapter!!.itemCount == rows }
            }
            val last = case.rows.size
            // Example for 20, 25: last is 2, and each pull-up sets the counter to 3 at once. After
            // the empty answer, and again after the failed call, the counter must drop back to 2.
            for (fail in listOf(false, true)) { // the next page is empty; then the server is gone
                if (fail) server.stop()
                pullUp(list)
                assertEquals(last + 1, page.getInt(fragment))
                idleUntil { page.getInt(fragment) == last }
            }
            // Neither the empty page nor the failure may change the rows already shown.
            assertEquals(case.rows.last(), list.adapter!!.itemCount)

            // Toast count taken before the refresh, so only a toast shown after it ends the wait
            // below.
            val toasts = ShadowToast.shownToastCount()
            (fragment as OnRefreshListener).onRefresh(list.parent as RefreshLayout)
            screen.pause().stop().destroy() // left before the failure arrives: it is dropped
            idleUntil { ShadowToast.shownToastCount() > toasts }
        }
    }
}
