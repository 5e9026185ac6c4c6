package com.renmevex.healthy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.nio.file.Files

/** Starts the server stand-in on a fresh copy of its data (or on [data], if given) and points the app at it. */
fun startServer(data: String? = null): StubServer {
    // Each call gets its own temporary directory, so one test's writes never reach another.
    val work = File(Files.createTempDirectory("stubserver").toFile(), "data.json")
    data?.let { work.writeText(it) }
    // The property is set after start, so it carries the real port that port 0 picked.
    return StubServer.start(0, work).also { System.setProperty("healthy.apihttp", it.baseUrl()) }
}

/** Runs the main looper until [done] holds: answers arrive from okhttp's threads. */
fun idleUntil(done: () -> Boolean) {
    // A 10 second cap. The 20ms sleeps give okhttp's threads time to deliver answers to the main
    // looper.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The activity that the app started last, built and shown as the system would. */
fun <T : Activity> startedActivity(type: Class<T>): T {
    val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    // Consumes the started intent. A mismatch fails with the component that was actually started.
    check(intent.component?.className == type.name) { "started ${intent.component}" }
    return Robolectric.buildActivity(type, intent).setup().get()
}
