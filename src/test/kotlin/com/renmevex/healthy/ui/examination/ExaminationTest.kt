/*
 * Drives ExaminationActivity, which opens on its second tab, against the stub server. It checks
 * the tab colours and then the check-all button on that page. The button's label flips with the
 * selection state, and a row click toggles that row. The test ends by opening the detail of the
 * second institution and checking its fields, its licence image and a grid that holds exactly one
 * image.
 */
package com.renmevex.healthy.ui.examination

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
import com.renmevex.healthy.ui.rows
import com.renmevex.healthy.ui.shownUrl
import com.renmevex.healthy.ui.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExaminationTest {

    @Test
    fun listsSelectsAndOpensAnInstitution() {
        val server = startServer()
        signIn()
        val screen = Robolectric.buildActivity(ExaminationActivity::class.java).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.scroll_viewpager)
        // The screen opens on page 1, not 0, and the colour check expects only the middle tab in
        // white.
        assertEquals(1, pager.currentItem)
        assertEquals(listOf(R.color.half_white, R.color.white, R.color.half_white).map { getColor(screen, it) },
            listOf(R.id.tv_tab_1, R.id.tv_tab_2, R.id.tv_tab_3).map { screen.findViewById<TextView>(it).currentTextColor })

        val page = (pager.adapter as CustomFragmentPagerAdapter).getItem(1).requireView()
        val list = page.findViewById<RecyclerView>(R.id.exam_recycle)
        val data = (list.adapter as ExaminationAdapter).data
        idleUntil { data.size == 20 }
        val all = page.findViewById<TextView>(R.id.btn_check_all)
        // Pairs the button label with how many rows are marked, so each step checks both.
        fun state() = listOf(all.text, data.count { it.isState })
        all.performClick()
        assertEquals(listOf("取消全选", 20), state())
        rows(list)[0].performClick()
        // Unmarking one row of a full selection turns the label back to 全选, with 19 rows marked.
        assertEquals(listOf("全选", 19), state())
        all.performClick() // what the label says: select all
        assertEquals(listOf("取消全选", 20), state())
        all.performClick()
        // Deselecting all clears every row; one row click then marks a single row while the label
        // stays on select all.
        assertEquals(listOf("全选", 0), state())
        rows(list)[1].performClick()
        assertEquals(listOf("全选", 1), state())

        rows(list)[1].findViewById<View>(R.id.iv_see_detail).performClick()
        val detail = startedActivity(ExaminationDetailActivity::class.java)
        val fields = listOf(R.id.tv_code, R.id.tv_examination_name, R.id.tv_des, R.id.tv_addess, R.id.tv_major_name, R.id.tv_pwd)
            .map { detail.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("TJ002", "示例体检机构2", "第2家体检机构", "康复路2号", "tj002", "123456"), fields)
        // shownUrl reads the model Glide was asked to load, so only the path end is compared, not
        // the server host.
        assertTrue(shownUrl(detail.findViewById(R.id.iv_certification)).endsWith("/img/tjjgzz2.png"))
        val grid = (detail.findViewById<RecyclerView>(R.id.img_recycle).adapter as ExaminationImgAdapter).data
        assertEquals(listOf("/img/tjjghj2.png"), grid.map { it.substringAfter(server.baseUrl()) }) // no blank slots after it
    }
}
