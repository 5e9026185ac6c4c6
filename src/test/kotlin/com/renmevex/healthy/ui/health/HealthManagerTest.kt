/*
 * Covers HealthManagerActivity's four tabs, each listing health cards from the stub server
 * filtered by healthCardType. It checks the state label and colour of the first rows, and the
 * detail screen a row opens. A second test uses a small seed with two people, one who has
 * certificate dates and one who has none. It checks that a reused row and the detail screen both
 * show blank dates for the second person.
 */
package com.renmevex.healthy.ui.health

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renmevex.healthy.R
import com.renmevex.healthy.idleUntil
import com.renmevex.healthy.startServer
import com.renmevex.healthy.startedActivity
import com.renmevex.healthy.ui.CustomFragmentPagerAdapter
import com.renmevex.healthy.ui.rows
import com.renmevex.healthy.ui.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HealthManagerTest {

    @Test
    fun tabsListByTypeAndARowOpensItsCertificate() {
        startServer()
        signIn()
        val screen = Robolectric.buildActivity(HealthManagerActivity::class.java).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.scroll_viewpager)
        // Looks up the list inside the fragment the adapter holds for tab; requireView fails if
        // that page has no view yet, so each tab is clicked before its list is read.
        fun list(tab: Int) = (pager.adapter as CustomFragmentPagerAdapter).getItem(tab).requireView()
            .findViewById<RecyclerView>(R.id.heal_manager_recycle)
        // healthCardType 3 (all), 0, 1 and, on tab 4, the 3 that the screen hands it
        val all = listOf("0", "1", "2", "0", "1")
        val types = listOf(all, listOf("0", "0"), listOf("1", "1"), all)
        // Tabs are visited from last to first, and types[tab] gives the expected healthCardType of
        // each row in order, so both the list size and the types are checked.
        for (tab in 3 downTo 0) {
            screen.findViewById<View>(listOf(R.id.ll_tab_1, R.id.ll_tab_2, R.id.ll_tab_3, R.id.ll_tab_4)[tab]).performClick()
            @Suppress("UNCHECKED_CAST") val data = (list(tab).adapter as BaseQuickAdapter<HealthManagerBean, *>).data
            idleUntil { data.size == types[tab].size }
            assertEquals(types[tab], data.map { it.healthCardType })
        }
        val first = rows(list(0))
        // The first three rows of tab 0 have types 0, 1 and 2, and must show these three states in
        // these colours.
        assertEquals(listOf("未下证" to R.color.state_not_get, "已下证" to R.color.state_has_get, "已过期" to R.color.state_out_time)
            .map { it.first to getColor(screen, it.second) },
            first.take(3).map { it.findViewById<TextView>(R.id.tv_state) }.map { it.text.toString() to it.currentTextColor })

        first[0].performClick()
        val detail = startedActivity(HealthDetailActivity::class.java)
        val fields = listOf(R.id.tv_user_name, R.id.tv_user_sex, R.id.tv_user_idnum, R.id.tv_type, R.id.tv_where,
            R.id.tv_start_time, R.id.tv_certification_time, R.id.tv_end_time, R.id.tv_down_time, R.id.tv_number)
            .map { detail.findViewById<TextView>(it).text.toString() }
        // The last two fields include their label text; the others are bare values.
        assertEquals(listOf("李华", "男", "110101199001011111", "厨师", "示例体检机构1", "2020-02-20", "2020-03-01",
            "2021-03-01", "下证时间：2020-03-01", "编号：JK2020001"), fields)
        first[3].performClick() // no institution: the business stays
        assertEquals("示例餐饮企业4", startedActivity(HealthDetailActivity::class.java).findViewById<TextView>(R.id.tv_where).text)
    }

    @Test
    fun aPersonWithoutCertificatesShowsNoDates() {
        // The first person has type 1 and one certificate, the second has type 0 and none; tab 4
        // lists both.
        startServer("""{"version": {"downloadpath": "/apk"}, "healthCards": [{"name": "甲", "healthCardType": "1", "qyBasicInfoReault": {},
            "healthCardResultList": [{"releasedate": "2020-03-01", "perioddate": "2021-03-01"}]},
            {"name": "乙", "healthCardType": "0", "qyBasicInfoReault": {}}]}""")
        signIn()
        val screen = Robolectric.buildActivity(HealthManagerActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.ll_tab_4).performClick()
        val list = (screen.findViewById<ViewPager>(R.id.scroll_viewpager).adapter as CustomFragmentPagerAdapter).getItem(3)
            .requireView().findViewById<RecyclerView>(R.id.heal_manager_recycle)
        idleUntil { list.adapter!!.itemCount == 2 }
        val row = rows(list)[0]
        (list.adapter as HealthManager2Adapter).onBindViewHolder(list.getChildViewHolder(row) as BaseViewHolder, 1) // 甲's row reused for 乙
        // Binding the second item into the first row must clear the date that the first item had
        // put there.
        assertEquals("", row.findViewById<TextView>(R.id.tv_time).text.toString())
        rows(list)[1].performClick()
        // The detail screen of the person without certificates shows an empty start date.
        assertEquals("", startedActivity(HealthDetailActivity::class.java).findViewById<TextView>(R.id.tv_start_time).text.toString())
    }
}
