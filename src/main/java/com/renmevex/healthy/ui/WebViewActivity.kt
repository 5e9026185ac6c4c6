/*
 * Shows the page given by the intent's "url" extra inside an AgentWeb view placed in rl_cotainer,
 * with a header title and a back button. initAll reads the extras and builds the web view. The
 * lifecycle overrides pass pause, resume and destroy on to that view. Back presses step through
 * web history before the screen closes.
 */
package com.renmevex.healthy.ui

import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import com.just.agentweb.AgentWeb
import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseActivity2
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : BaseActivity2() {

    // Created in initAll and null before that, so the lifecycle hooks reach it through safe calls.
    var mAgentWeb: AgentWeb? = null
    // getter renamed so it does not clash with Activity.getTitle()
    @get:JvmName("getTitle_2")
    var title = ""
    var url = ""

    // The caller's "title" extra takes priority, and only when it is empty does the page's own
    // title fill tvTitle. For example, an intent without "title" shows whatever title the loaded
    // document reports.
    val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, newTitle: String?) {
            if (TextUtils.isEmpty(title)) {
                tvTitle.text = newTitle
            }
        }
    };

    override fun setListener() {

        btnLeft.setOnClickListener { finish() }
    }

    override fun initAll() {

        // A missing extra falls back to an empty string, which keeps both fields non-null.
        title = intent.getStringExtra("title") ?: ""

        url = intent.getStringExtra("url") ?: ""


        // The values -1, -1 are MATCH_PARENT for width and height. Page scripts reach the
        // interface object under the name "android".
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(rl_cotainer, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebChromeClient(mWebChromeClient)
            .addJavascriptInterface("android", JavaScriptinterface())
            .createAgentWeb()
            .ready()
            .go(url)


        // Runs after loading starts, so with an empty title the header stays blank until
        // onReceivedTitle fills it.
        tvTitle.text = title
    }

    // 供网页调用的 JS 接口
    inner class JavaScriptinterface {

        @JavascriptInterface
        fun alreadyFound(order_sn: String) {

            runOnUiThread {


            }
        }
    }

    // Each lifecycle hook hands the event to AgentWeb first and then to the superclass.
    override fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun getLayoutRes() = R.layout.activity_web_view

    override fun processLogic() {
    }

    // back() returns true when it used the press to go back in web history. Only when it returns
    // false does the activity handle back and close.
    override fun onBackPressed() {
        if (!mAgentWeb!!.back()) {
            super.onBackPressed()
        }
    }

}
