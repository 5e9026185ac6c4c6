/*
 * Tests LoginActivity against the stub server: the update check on start, and sign-in with good,
 * empty and wrong credentials. Each test opens the screen through open, which starts the server
 * with the default seed or the given JSON and waits until no progress dialog is showing. The
 * @After method stops that server. A TipDialog appears only when the server reports a newer
 * versionCode, and confirming it starts the updater's download service.
 */
package com.renmevex.healthy.ui.login

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.king.app.updater.UpdateConfig
import com.renmevex.healthy.R
import com.renmevex.healthy.idleUntil
import com.renmevex.healthy.startServer
import com.renmevex.healthy.startedActivity
import com.renmevex.healthy.ui.MainHealthActivity
import com.renmevex.healthy.util.AccountUtils
import com.renmevex.healthy.widget.MyProgressDialog
import com.renmevex.healthy.widget.TipDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private var server: StubServer? = null
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        server?.stop()
    }

    private fun open(data: String? = null): LoginActivity {
        server = startServer(data)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Waits for the startup request's progress dialog to go away, so the latest dialog
        // afterwards is the update tip, if there is one.
        idleUntil { ShadowDialog.getLatestDialog() !is MyProgressDialog || !ShadowDialog.getLatestDialog().isShowing }
        return login
    }

    private fun LoginActivity.signIn(name: String, password: String) {
        findViewById<EditText>(R.id.et_login_phone).setText(name)
        findViewById<EditText>(R.id.et_login_pwd).setText(password)
        findViewById<Button>(R.id.btn_to_login).performClick()
    }

    @Test
    fun newerVersionIsOfferedAndConfirmingStartsTheDownload() {
        open()
        val tip = ShadowDialog.getLatestDialog() as TipDialog
        tip.findViewById<TextView>(R.id.tv_btn_confirm).performClick()
        val download = shadowOf(app).nextStartedService
        // The download runs in the app updater library's DownloadService, which gets an
        // UpdateConfig extra carrying the file URL.
        assertEquals("com.king.app.updater.service.DownloadService", download.component!!.className)
        // The expected URL is the server's base URL plus /download/healthy.apk.
        assertEquals(server!!.baseUrl() + "/download/healthy.apk",
            download.getParcelableExtra<UpdateConfig>("app_update_config")!!.url)
        assertFalse(tip.isShowing)
    }

    @Test
    fun noNewerVersionShowsNothing() {
        // The default seed is read from disk with its versionCode lowered from 3 to 2, so the
        // server does not report a newer version.
        open(File("stubs/stubserver/data.json").readText().replace("\"versionCode\": 3", "\"versionCode\": 2"))
        assertFalse(ShadowDialog.getLatestDialog() is TipDialog)
    }

    @Test
    fun signInCachesTheUserAndOpensTheMainScreen() {
        val login = open()
        login.signIn("zhangming", "123456")
        idleUntil { login.isFinishing }
        // The cached user carries the login name that was typed in.
        assertEquals("zhangming", AccountUtils.getUser().loginuser)
        val main = startedActivity(MainHealthActivity::class.java)
        assertEquals("张明", main.findViewById<TextView>(R.id.tv_nick_name).text.toString())
        assertEquals("执法编号：ZF2020001 >", main.findViewById<TextView>(R.id.tv_code).text.toString())
    }

    @Test
    fun emptyFieldsAndAWrongPasswordStayWithAMessage() {
        val login = open()
        // Empty fields are rejected without a server call, so the toast is checked at once with no
        // wait.
        login.signIn("", "123456")
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast())
        login.signIn("zhangming", "")
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        login.signIn("zhangming", "654321")
        // A wrong password needs a round trip to the server, hence the wait.
        idleUntil { ShadowToast.getTextOfLatestToast() == "用户名或密码错误" }
        assertFalse(login.isFinishing)
        assertNull(AccountUtils.getUser())
        // No activity may have been started.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none())
    }
}
