package com.renmevex.healthy.net

import com.renmevex.healthy.R
import com.renmevex.healthy.idleUntil
import com.renmevex.healthy.startServer
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class NetTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Asks [url] through Net.get and returns what its callback heard once the answer was handled. */
    private fun get(url: String): List<String> {
        // Callback events in the order they were delivered on the main looper.
        val events = mutableListOf<String>()
        Net.get(app, url, emptyMap(), object : Net.Callback() {
            override fun onSuccess(t: Any?) { events += "success" }
            // Records the exception's simple class name, which the tests compare against.
            override fun onError(apiException: Throwable?) { events += apiException!!.javaClass.simpleName }
            override fun onComplete() { events += "complete" }
        })
        // Returns after the looper pass in which the first event arrived; events queued in that
        // same pass are included.
        idleUntil { events.isNotEmpty() }
        return events
    }

    /** A loopback server that answers every request with [body]; the url of it. */
    private fun answering(body: String): String = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).run {
        // A length of 0 makes the JDK server send the body chunked, so any body length works.
        createContext("/") { e -> e.sendResponseHeaders(200, 0); e.responseBody.use { it.write(body.toByteArray()) } }
        start()
        "http://127.0.0.1:${address.port}/"
    }

    @Test
    fun eachFailureShowsItsOwnMessage() {
        val server = startServer()
        assertEquals(listOf("HttpException", "complete"), get(server.baseUrl() + "/no/such/path"))
        assertEquals(app.getString(R.string.exception_http), ShadowToast.getTextOfLatestToast())
        server.stop()
        assertEquals(listOf("ConnectException", "complete"), get(UrlUtils().getRegisterArea))
        assertEquals(app.getString(R.string.exception_unkownhost), ShadowToast.getTextOfLatestToast())
        // A body that is not JSON fails while it is parsed, reported as JSONException.
        assertEquals(listOf("JSONException", "complete"), get(answering("not json")))
        assertEquals(app.getString(R.string.exception_parse), ShadowToast.getTextOfLatestToast())
        get(answering("""{"code":0,"message":"查询失败"}"""))
        // With code 0, the server's own message text is shown unchanged as the toast.
        assertEquals("查询失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailureCompletesAndCodesAboveZeroSucceed() {
        // Code -1 is a failure, so it arrives as ApiException and is still followed by onComplete.
        assertEquals(listOf("ApiException", "complete"), get(answering("""{"code":-1,"message":"x"}""")))
        // OkGoCallback fails only codes <= 0, so an answer with code 100 is a success and never reaches Net's exemption
        assertEquals(listOf("success", "complete"), get(answering("""{"code":100,"message":"x","data":{}}""")))
    }
}
