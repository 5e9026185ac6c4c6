/*
 * Tests WebViewActivity opened with a url extra. The page must load that URL, and the header must
 * show the title extra when one is given, else the title the page reports. Back must step through
 * the WebView history before the activity finishes. The WebView is found by walking the view tree
 * under rl_cotainer, and page titles are fed in through the shadow's WebChromeClient.
 */
package com.renmevex.healthy.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.renmevex.healthy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val url = "http://127.0.0.1/pages/JGCode?id=3&type=7"

    private fun open(title: String?): WebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url)
        title?.let { intent.putExtra("title", it) }
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null if there is none.
     */
    private fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    private fun WebViewActivity.webView() = findViewById<View>(R.id.rl_cotainer).webView()!!

    /**
     * Simulates the page reporting title and returns what the header then shows.
     */
    private fun WebViewActivity.pageTitled(title: String): String {
        shadowOf(webView()).webChromeClient!!.onReceivedTitle(webView(), title)
        return findViewById<TextView>(R.id.tvTitle).text.toString()
    }

    @Test
    fun loadsTheUrlUnderTheTitleExtraElseThePagesOwn() {
        val titled = open("检查结果")
        assertEquals(url, shadowOf(titled.webView()).lastLoadedUrl)
        assertEquals("检查结果", titled.findViewById<TextView>(R.id.tvTitle).text.toString())
        // With a title extra, a title reported by the page does not replace the header.
        assertEquals("检查结果", titled.pageTitled("页面"))
        assertEquals("页面", open(null).pageTitled("页面"))
    }

    @Test
    fun backWalksThePageHistoryBeforeClosing() {
        val activity = open(null)
        // Two history entries, so the first back moves from the #2 entry to url and the second
        // finds no earlier entry and finishes the activity.
        shadowOf(activity.webView()).pushEntryToHistory(url)
        shadowOf(activity.webView()).pushEntryToHistory("$url#2")
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(url, activity.webView().copyBackForwardList().currentItem!!.url)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
