/*
 * Exercises BusinessManagerActivity against the stub server. The business list loads 20 rows and
 * then 25, a row click marks it for deletion, and deleting a marked row reloads the list. The tabs
 * switch fragments and text colours, and an empty seed shows a single empty-data row. A second
 * test opens the detail screen of the first business and checks its fields, licence image and
 * image grid. Both tests rely on the seed the server starts with; the empty case restarts the
 * server with its own JSON.
 */
package com.renmevex.healthy.ui.business

import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.renmevex.healthy.R
import com.renmevex.healthy.idleUntil
import com.renmevex.healthy.startServer
import com.renmevex.healthy.startedActivity
import com.renmevex.healthy.ui.CustomFragmentPagerAdapter
import com.renmevex.healthy.ui.examination.ExaminationImgAdapter
import com.renmevex.healthy.ui.pullUp
import com.renmevex.healthy.ui.rows
import com.renmevex.healthy.ui.shownUrl
import com.renmevex.healthy.ui.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BusinessManagerTest {

    @Test
    fun listsChecksDeletesAndSwitchesTabs() {
        startServer()
        signIn()
        val screen = Robolectric.buildActivity(BusinessManagerActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.exam_recycle)
        // data is the adapter's own list, so the waits below see rows as they arrive.
        val data = (list.adapter as BusinessAdapter).data
        idleUntil { data.size == 20 }
        // With no row checked, the delete button only shows a toast.
        screen.findViewById<TextView>(R.id.btn_verify).performClick()
        assertEquals("请选择要删除的企业信息", ShadowToast.getTextOfLatestToast())

        pullUp(list)
        idleUntil { data.size == 25 }
        // Ids run from 1 to 25 in order across the two pages.
        assertEquals((1..25).toList(), data.map { it.id })

        list.scrollToPosition(0)
        // The assertion expects only id 2 to be checked after both clicks, so a click on a second
        // row leaves the first one unchecked.
        rows(list)[0].performClick()
        rows(list)[1].performClick()
        assertEquals(listOf(2), data.filter { it.isCheckState }.map { it.id })
        screen.findViewById<TextView>(R.id.btn_verify).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        // Deleting id 2 reloads the list to 20 rows, whose second item is then id 3.
        idleUntil { data.size == 20 && data[1].id == 3 }

        val pager = screen.findViewById<ViewPager>(R.id.scroll_viewpager)
        val tabs = listOf(R.id.tv_tab_1, R.id.tv_tab_2, R.id.tv_tab_3).map { screen.findViewById<TextView>(it) }
        for (tab in 1..2) {
            screen.findViewById<View>(listOf(R.id.ll_tab_1, R.id.ll_tab_2, R.id.ll_tab_3)[tab]).performClick()
            val page = (pager.adapter as CustomFragmentPagerAdapter).getItem(tab)
            // The parent check confirms that the fragment's view is attached to this pager, and
            // userVisibleHint that the fragment is marked visible.
            assertEquals(listOf(tab, true), listOf(pager.currentItem, page.userVisibleHint && page.view!!.parent == pager))
            assertEquals(listOf(Business2Fragment::class, Business3Fragment::class)[tab - 1], page::class)
            // Example for tab 2: the expected colours are half_white, half_white, white.
            assertEquals(tabs.indices.map { if (it == tab) R.color.white else R.color.half_white }.map { getColor(screen, it) },
                tabs.map { it.currentTextColor })
        }

        // A seed whose business list is empty, with only a version entry besides.
        startServer("""{"version": {"downloadpath": "/apk"}, "businesses": []}""")
        val empty = Robolectric.buildActivity(BusinessManagerActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.exam_recycle)
        // With no data the adapter still reports one item, the empty view.
        idleUntil { empty.adapter!!.itemCount == 1 }
        val shown = arrayListOf<View>().apply { rows(empty)[0].findViewsWithText(this, "暂无数据", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, shown.size) // empty_layout
    }

    @Test
    fun detailShowsEveryFieldAndTheLicenceApart() {
        val server = startServer()
        signIn()
        val list = Robolectric.buildActivity(BusinessManagerActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.exam_recycle)
        idleUntil { list.adapter!!.itemCount == 20 }
        rows(list)[0].findViewById<View>(R.id.iv_see_detail).performClick()
        val detail = startedActivity(BusinessDetailActivity::class.java)
        val fields = listOf(R.id.tv_code, R.id.tv_name, R.id.tv_major_name, R.id.tv_address, R.id.tv_type, R.id.tv_des,
            R.id.tv_login_account, R.id.tv_pwd).map { detail.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("QY001", "示例餐饮企业1", "法人1", "健康路1号", "餐饮服务", "第1家示例企业", "qy001", "123456"), fields)
        assertTrue(shownUrl(detail.findViewById(R.id.iv_certification)).endsWith("/img/qyzz1.png"))
        val grid = (detail.findViewById<RecyclerView>(R.id.img_recycle).adapter as ExaminationImgAdapter).data
        // Empty strings in the grid are skipped, and what is left must be a single image path
        // relative to the server's base URL.
        assertEquals(listOf("/img/qymt1.png"), grid.filter { it != "" }.map { it.substringAfter(server.baseUrl()) })
    }
}
