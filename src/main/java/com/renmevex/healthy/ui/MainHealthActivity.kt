/*
 * Main hub activity for a logged-in law-enforcement user. It shows the account's name and law
 * code, routes card clicks to the business, examination and health screens or to profile editing,
 * and runs a QR scanner behind a camera permission check. Scan results come back in
 * onActivityResult, which accepts only codes that point at the app's own API host with a
 * pages/Code path and opens them in a WebView. AccountUtils.getUser() must return a user when
 * initAll runs.
 */
package com.renmevex.healthy.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseActivity2
import com.renmevex.healthy.net.UrlUtils
import com.renmevex.healthy.ui.business.BusinessManagerActivity
import com.renmevex.healthy.ui.examination.ExaminationActivity
import com.renmevex.healthy.ui.health.HealthManagerActivity
import com.renmevex.healthy.ui.login.RegisterActivity
import com.renmevex.healthy.ui.scanner.CaptureActivity
import com.renmevex.healthy.util.AccountUtils
import com.renmevex.healthy.util.Constants
import com.renmevex.healthy.util.utilcode.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class MainHealthActivity : BaseActivity2() {
    private var rxPermissions: RxPermissions? = null
    override fun getLayoutRes(): Int {
        return R.layout.activity_main_health
    }

    override fun initAll() {
        rxPermissions = RxPermissions(this)
        findViewById<TextView>(R.id.tv_nick_name).text = AccountUtils.getUser().name
        findViewById<TextView>(R.id.tv_code).text = "执法编号：" + AccountUtils.getUser().lawcode+" >"

    }

    override fun processLogic() {
    }

    override fun setListener() {
        findViewById<LinearLayout>(R.id.ll_edit_info).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity<RegisterActivity>("is_edit" to true)
            }
        })

        findViewById<CardView>(R.id.cv_scanner).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                rxPermissions?.let {
                    it.request(Manifest.permission.CAMERA)?.subscribe{
                        if (it) {
                            // The result comes back to onActivityResult below under
                            // SCANNER_REQUEST_CODE.
                            startActivityForResult<CaptureActivity>(Constants.SCANNER_REQUEST_CODE)
                        } else {
                            ToastUtils.showShort("权限被拒绝，无法使用")
                        }
                    }
                }
            }

        })

        findViewById<CardView>(R.id.cv_manager).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity<BusinessManagerActivity>()
            }
        })
        findViewById<CardView>(R.id.cv_manager2).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity<ExaminationActivity>()
            }
        })
        findViewById<CardView>(R.id.cv_health).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity<HealthManagerActivity>()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //识别二维码
        if (requestCode == Constants.SCANNER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // toString turns a missing extra into the text "null". That text then fails the checks
            // below, so the toast is shown.
            val barCode = data.getStringExtra("barCode").toString()
            // Both conditions are needed: the path marker alone would accept any host, so the
            // scanned URL's host must also equal the host of UrlUtils().APIHTTP.
            if (barCode.contains("pages/Code") && Uri.parse(barCode).host == Uri.parse(UrlUtils().APIHTTP).host) {
                //跳转到二维码页面
                //替换连接参数
                val url =barCode.replace("Code", "JGCode")
                startActivity<WebViewActivity>("url" to (url+"&type="+AccountUtils.getUserId()))
            } else {
                ToastUtils.showShort("扫码失败，暂不支持非APP生成的二维码")
            }
        }
    }
}
