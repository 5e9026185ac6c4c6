/*
 * Runs the login screen: the button hands the typed phone and password to the presenter, and a
 * successful login caches the account, opens MainHealthActivity and closes this screen.
 * processLogic also starts a version check that is separate from login. The registration, edit and
 * area callbacks are empty here because only login uses them on this screen.
 */
package com.renmevex.healthy.ui.login

import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.king.app.updater.AppUpdater
import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseActivity
import com.renmevex.healthy.net.Net
import com.renmevex.healthy.net.UrlUtils
import com.renmevex.healthy.ui.MainHealthActivity
import com.renmevex.healthy.ui.health.VersionBean
import com.renmevex.healthy.util.AccountUtils
import com.renmevex.healthy.util.utilcode.AppUtils
import com.renmevex.healthy.widget.TipDialog

import org.jetbrains.anko.startActivity

class LoginActivity:BaseActivity<LoginContract.Present>(),LoginContract.View {

    override fun getMPresenter(): LoginContract.Present {
        // The presenter gets this activity as its view when it is created, so its mView callbacks
        // such as loginSuccess and onError land here.
        return LoginPresent().apply { attachView(this@LoginActivity) }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_login
    }

    override fun initAll() {
    }

    override fun setListener() {
       // Both fields are read when the button is clicked, so the current text is sent; empty-field
       // checks are left to the presenter.
       findViewById<Button>(R.id.btn_to_login).setOnClickListener { mPresenter.login(findViewById<EditText>(R.id.et_login_phone).text.toString(),findViewById<EditText>(R.id.et_login_pwd).text.toString()) }
        findViewById<TextView>(R.id.tv_to_register).setOnClickListener { startActivity<RegisterActivity>() }
    }

    override fun processLogic() {
        checkVersion()
    }

    override fun loginSuccess(info: LoginInfoBean) {
        // The cache is filled before the main screen starts; editInfo later reads the user id from
        // this cache for its header.
        AccountUtils.saveUserCache(info)
        startActivity<MainHealthActivity>()
        // Finishing removes the login screen from the back stack, so Back from the main screen
        // does not return here.
        finish()
    }

    override fun getContext(): Context? {
        return mContext
    }

    override fun registerSuccess() {
    }

    override fun showAreaList(mutableList: MutableList<AreaBean>) {
    }

    override fun editSuccess() {
    }

    override fun onEmpty() {
    }

    /**
     * Failed login requests reach this empty method, so this screen shows nothing for them.
     */
    override fun onError() {
    }

    // Asks the server for a newer version and offers to download it
    private fun checkVersion() {
        val params = HashMap<String, Any>()
        // Only the installed version code is sent; the client does no comparison and leaves that
        // to the server.
        params["versionCode"] = AppUtils.getAppVersionCode()
        Net.get(mContext,UrlUtils().checkVersion,params,object :Net.Callback(mContext,true){
            override fun onSuccess(t: Any?) {
                t?.let {
                    // Serialising and re-parsing turns the untyped response into a VersionBean.
                    val versionBean = JSON.parseObject(JSON.toJSONString(it),VersionBean::class.java)
                    // The dialog appears for any non-null response; the trailing lambda builds an
                    // AppUpdater from downloadpath and starts it.
                    TipDialog(mContext,"发现新版本，是否更新？","") {
                        val builder = AppUpdater.Builder()
                        builder.setUrl(versionBean.downloadpath).build(mContext).start()
                    }.show()
                }
            }

            // Errors are ignored, so a failed version check leaves login usable.
            override fun onError(apiException: Throwable?) {
            }

        })
    }


}
