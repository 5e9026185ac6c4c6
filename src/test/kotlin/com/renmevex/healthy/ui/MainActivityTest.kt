/*
 * Drives MainActivity end to end against the stub server with a cached user: it switches between
 * the two bottom tabs, checks the update prompt, opens the scanner from the image button and loads
 * the video list page by page. All steps share one activity and one server, so their order
 * matters. The tab clicks come first. The update dialog is awaited before the camera grant. The
 * video tab is selected before its list is looked up and paged.
 */
package com.renmevex.healthy.ui

import android.Manifest.permission.CAMERA
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.renmevex.healthy.MainActivity
import com.renmevex.healthy.R
import com.renmevex.healthy.idleUntil
import com.renmevex.healthy.startServer
import com.renmevex.healthy.ui.scanner.CaptureActivity
import com.renmevex.healthy.widget.NativeTabButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The Robolectric application, whose shadow records granted permissions and the activities
     * started from it.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun tabsUpdateScanAndVideos() {
        startServer()
        signIn()
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.sp_main)
        val tabs = listOf(R.id.tab0, R.id.tab1).map { screen.findViewById<NativeTabButton>(it) }
        // Clicks tab 1 first and then tab 0, so each click moves away from the page just shown;
        // for tab 0 the selection flags must read true, false.
        for (tab in listOf(1, 0)) {
            tabs[tab].performClick()
            assertEquals(tab, pager.currentItem)
            assertEquals(listOf(tab == 0, tab == 1), tabs.map { it.isSelectedButton })
        }

        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("发现新版本是否更新？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // Granted before the click; the test expects the click to start CaptureActivity straight
        // away, as the next started activity.
        shadowOf(app).grantPermissions(CAMERA)
        screen.findViewById<View>(R.id.iv_img).performClick()
        assertEquals(CaptureActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        tabs[1].performClick()
        val list = screen.findViewById<RecyclerView>(R.id.videoRecycle)
        // The seed's first page holds 10 videos, and pulling up for the next one brings the count
        // to 15.
        idleUntil { list.adapter!!.itemCount == 10 }
        val row = rows(list)[0]
        assertEquals("食品安全知识讲座", row.findViewById<TextView>(R.id.tv_video_title).text)
        assertTrue(shownUrl(row.findViewById(R.id.iv_video)).endsWith("/img/video1.png"))
        pullUp(list)
        idleUntil { list.adapter!!.itemCount == 15 }
    }
}
