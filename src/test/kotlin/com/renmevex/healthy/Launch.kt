package com.renmevex.healthy

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's start command (not a test: surefire runs it only when named): starts the app from its launcher
 * in Robolectric, its host, with storage granted, against the server stand-in, follows each screen it opens,
 * and saves a PNG of each under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun start() {
        // Port 0 picks a free port. Unlike startServer, this uses the fixed file under target
        // rather than a temporary copy.
        val server = StubServer.start(0, File("target/stubserver-data.json"))
        System.setProperty("healthy.apihttp", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        // Granted up front so that SplashActivity does not stop to ask and goes on to the next
        // screen.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
        var n = 1
        while (intent != null) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Each of the 10 rounds sleeps 100ms so okhttp's threads can answer, then runs 300ms
            // of looper time. The total of 3000ms of looper time covers the splash screen's 2
            // second delay.
            repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS) }
            val view = activity.window.decorView
            // createBitmap throws if the decor view was never laid out to a non-zero size.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val png = File("target/screens/${n++}-${type.simpleName}.png").apply { parentFile.mkdirs() }
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: $png")
            // Each started intent is taken once. The loop ends when a screen starts nothing
            // further.
            intent = shadowOf(app).nextStartedActivity
        }
        server.stop()
    }
}
