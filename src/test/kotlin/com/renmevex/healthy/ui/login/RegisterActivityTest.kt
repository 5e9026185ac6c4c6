/*
 * Tests RegisterActivity in three ways: a full registration with an area chosen from a picker
 * filled by the server, the toast for each missing field in turn, and editing the signed-in user's
 * record from MainHealthActivity. Results are checked by posting a sign-in straight to the
 * server's /Mobile/jgMobileLogin endpoint with OkHttp. That way the test sees what the server
 * stored, not just what the screen shows. Each test instance starts its own server, which is
 * stopped after the test.
 */
package com.renmevex.healthy.ui.login

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.renmevex.healthy.R
import com.renmevex.healthy.idleUntil
import com.renmevex.healthy.startServer
import com.renmevex.healthy.startedActivity
import com.renmevex.healthy.ui.MainHealthActivity
import com.renmevex.healthy.util.AccountUtils
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server.
     */
    private val server: StubServer = startServer()

    @After
    fun stop() = server.stop()

    /** What the server answers to a sign-in with this pair. */
    private fun serverSignIn(name: String, password: String): String {
        // Posts userName and passWord as a JSON body and returns the raw response text, so callers
        // can search it.
        val body = RequestBody.create(MediaType.get("application/json"), """{"userName":"$name","passWord":"$password"}""")
        val request = Request.Builder().url(server.baseUrl() + "/Mobile/jgMobileLogin").post(body).build()
        return OkHttpClient().newCall(request).execute().body()!!.string()
    }

    /**
     * Collects every view of the given type under this one, depth first; a matching view is
     * returned without searching its children.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this)!!)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList()

    private fun RegisterActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun registerWithAnAreaFromTheServerThenThatAccountSignsIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.tv_to_register).performClick()
        val register = startedActivity(RegisterActivity::class.java)
        register.type(R.id.et_register_name, "李静")
        register.findViewById<RadioButton>(R.id.rb_girl).performClick()
        register.type(R.id.et_register_id_num, "110101199202022222")
        register.findViewById<View>(R.id.ll_area).performClick()
        // The area list comes from the server, so the dialog counts as ready only once it contains
        // a NumberPicker.
        idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.all(NumberPicker::class.java)?.isNotEmpty() == true }
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        // Value 1 picks the second area, which the assertion below expects to be 西城区.
        picker.all(NumberPicker::class.java).single().value = 1
        picker.all(Button::class.java).single { it.text == "确定" }.performClick()
        assertEquals("西城区", register.findViewById<TextView>(R.id.tv_register_area).text.toString())
        register.type(R.id.et_work_place, "西城区市场监督管理局")
        register.type(R.id.et_work_code, "ZF2020002")
        register.type(R.id.et_login_account, "lijing")
        register.type(R.id.et_login_pwd, "abc123")
        register.findViewById<Button>(R.id.btn_to_register).performClick()
        idleUntil { register.isFinishing }
        val answer = serverSignIn("lijing", "abc123")
        // The answer must carry code 1, the chosen area and the female gender picked with rb_girl;
        // the raw answer is the failure message.
        assertTrue(answer, answer.contains("\"code\":1") && answer.contains("西城区") && answer.contains("女"))
    }

    @Test
    fun eachEmptyFieldGivesItsOwnToast() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // Each pair is the toast expected while that field is empty and the action that fills it.
        // Fields are checked in this order, so every click reports the first field that is still
        // empty.
        val steps = listOf<Pair<String, () -> Unit>>(
            "请输入姓名" to { register.type(R.id.et_register_name, "李静") },
            "请选择性别" to { register.findViewById<RadioButton>(R.id.rb_boy).performClick() },
            "请输入身份证号" to { register.type(R.id.et_register_id_num, "110101199202022222") },
            "请选择区域" to { register.findViewById<TextView>(R.id.tv_register_area).text = "东城区" },
            "请输入工作单位" to { register.type(R.id.et_work_place, "东城区市场监督管理局") },
            "请输入执法编号" to { register.type(R.id.et_work_code, "ZF2020003") },
            "请输入账号" to { register.type(R.id.et_login_account, "zhangming") },
            "请输入密码" to { register.type(R.id.et_login_pwd, "123") })
        for ((toast, fill) in steps) {
            register.findViewById<Button>(R.id.btn_to_register).performClick()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            fill()
        }
        // With all fields filled, the request reaches the server, which refuses it because the
        // seed already has this account.
        register.findViewById<Button>(R.id.btn_to_register).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "该账号已存在" }
        assertFalse(register.isFinishing)
    }

    @Test
    fun editIsPrefilledKeepsTheIdNumberAndSavesToTheServer() {
        // Signs in over HTTP and caches the returned data object as the user, so the main screen
        // starts signed in as that account.
        val user = JSON.parseObject(serverSignIn("zhangming", "123456")).getJSONObject("data")
        AccountUtils.saveUserCache(user.toJavaObject(LoginInfoBean::class.java))
        val main = Robolectric.buildActivity(MainHealthActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ll_edit_info).performClick()
        val edit = startedActivity(RegisterActivity::class.java)
        assertEquals("张明", edit.findViewById<EditText>(R.id.et_register_name).text.toString())
        assertTrue(edit.findViewById<RadioButton>(R.id.rb_boy).isChecked)
        // The ID number field is disabled while editing.
        assertFalse(edit.findViewById<EditText>(R.id.et_register_id_num).isEnabled)
        assertEquals("东城区", edit.findViewById<TextView>(R.id.tv_register_area).text.toString())
        edit.type(R.id.et_work_place, "新的工作单位")
        edit.findViewById<Button>(R.id.btn_to_register).performClick()
        idleUntil { edit.isFinishing }
        // Signing in again must return the new workplace, which shows the change reached the
        // server.
        assertTrue(serverSignIn("zhangming", "123456").contains("新的工作单位"))
    }
}
