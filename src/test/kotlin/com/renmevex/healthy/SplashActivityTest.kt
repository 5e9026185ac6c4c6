/*
 * Robolectric tests of SplashActivity's start-up paths. With storage permissions granted, it must
 * start LoginActivity after exactly two seconds and finish itself. Without them it asks for both
 * permissions, and denying both must end the splash without ever starting LoginActivity. A
 * launcher relaunch into a task where the splash is not the root must finish at once.
 */
package com.renmevex.healthy

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import org.robolectric.RuntimeEnvironment
import com.renmevex.healthy.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun storageGrantedOpensLoginAfterTwoSeconds() {
        // Granting before setup means the activity finds the permissions already held and does not
        // ask.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // At 1900 ms nothing may have started yet; the next 100 ms reach the two-second mark.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(app).peekNextStartedActivity())
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // Consumes the started intent and checks it names LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun storageRefusedCloses() {
        // No grant here, so setup is expected to trigger a permission request instead of
        // finishing.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertFalse(splash.isFinishing)
        val asked = shadowOf(splash).lastRequestedPermission
        // Both storage permissions must be requested together in one call, in this order.
        assertEquals(listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // Delivers the denial directly, as the system would after the user refuses both.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        // Runs two seconds of the main looper to show that no delayed start of LoginActivity is
        // still pending.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(splash.isFinishing)
        // Drains every started intent until the queue returns null, then checks none of them is
        // LoginActivity.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }
        assertFalse(started.contains(LoginActivity::class.java.name))
    }

    @Test
    fun homeIconRelaunchIntoALiveTaskJustFinishes() {
        val relaunch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val controller = Robolectric.buildActivity(SplashActivity::class.java, relaunch)
        // Marked as not the task root before setup, so onCreate sees a task that is already
        // running.
        shadowOf(controller.get()).setIsTaskRoot(false)
        assertTrue(controller.setup().get().isFinishing)
    }
}
