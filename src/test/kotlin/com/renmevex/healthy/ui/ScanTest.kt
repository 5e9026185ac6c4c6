/*
 * Covers the scan card on MainHealthActivity for a signed-in user whose cached record carries a
 * lawcode. The scan helper clicks the card, checks that CaptureActivity is started for result with
 * request code 1, and feeds back a barCode extra. The tests then look at which activities the
 * screen started and which toast it showed. One test grants the camera and checks that only a code
 * under the server prefix's /pages/Code path opens WebViewActivity. The other answers the
 * permission request with a refusal.
 */
package com.renmevex.healthy.ui

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.renmevex.healthy.R
import com.renmevex.healthy.idleUntil
import com.renmevex.healthy.net.UrlUtils
import com.renmevex.healthy.startServer
import com.renmevex.healthy.startedActivity
import com.renmevex.healthy.ui.login.LoginInfoBean
import com.renmevex.healthy.ui.scanner.CaptureActivity
import com.renmevex.healthy.util.AccountUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScanTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainHealthActivity

    @Before
    fun signedIn() {
        startServer()
        AccountUtils.saveUserCache(LoginInfoBean().apply { id = 7; name = "张三"; lawcode = "ZF001" })
        main = Robolectric.buildActivity(MainHealthActivity::class.java).setup().get()
    }

    /**
     * Drains the application's queue of started activities into class names; each call empties the
     * queue, so a later call sees only newer starts.
     */
    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()

    /** Taps the scan card and hands back what the scanner read. */
    private fun scan(code: String) {
        main.findViewById<View>(R.id.cv_scanner).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1, started.requestCode)
        // receiveResult delivers the reply as if the scanner had finished with RESULT_OK and the
        // given code.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("barCode", code))
    }

    @Test
    fun aScannedAppCodeOpensItsPageAnyOtherToasts() {
        shadowOf(app).grantPermissions(CAMERA)
        // The prefix that both the scanned codes and the expected web URL are built from.
        val server = UrlUtils().APIHTTP
        scan("$server/pages/Code?id=3")
        val web = startedActivity(WebViewActivity::class.java)
        // Example: scanning prefix/pages/Code?id=3 must open prefix/pages/JGCode?id=3&type=7,
        // keeping the id and adding a type; the cached user's id is also 7.
        assertEquals("$server/pages/JGCode?id=3&type=7", web.intent.getStringExtra("url"))

        for (code in listOf("$server/other?id=3", "http://example.org/pages/Code?id=3")) { // not the app's, not its server's
            // Reset so the assertion reads only the toast raised by this scan.
            ShadowToast.reset()
            scan(code)
            assertEquals("扫码失败，暂不支持非APP生成的二维码", ShadowToast.getTextOfLatestToast())
            // started() drains the queue, so a start from one iteration cannot count in the next.
            assertFalse(WebViewActivity::class.java.name in started())
        }
    }

    @Test
    fun aRefusedCameraToasts() {
        main.findViewById<View>(R.id.cv_scanner).performClick()
        // Without a camera grant the click asks for the permission; the request it recorded is
        // answered below.
        val req = shadowOf(main).lastRequestedPermission
        // Dispatches a permission result through the activity's internal request-permissions
        // channel, with the requested names and a denied code for each.
        shadowOf(main).internalCallDispatchActivityResult("@android:requestPermissions:", req.requestCode, Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", req.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("权限被拒绝，无法使用", ShadowToast.getTextOfLatestToast())
        assertFalse(CaptureActivity::class.java.name in started())
    }
}
