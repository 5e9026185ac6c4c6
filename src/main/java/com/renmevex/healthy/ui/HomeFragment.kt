/*
 * Home screen fragment that asks the server for a newer Android build once it is shown, and offers
 * to download it. It also opens the QR scanner after the camera permission is granted. It creates
 * its own CommonPresent and attaches itself as the view, so version results come back through
 * showVersionUrl. The RxPermissions helper is built in initAll from the host activity and must
 * exist before the image click listener fires.
 */
package com.renmevex.healthy.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.king.app.updater.AppUpdater
import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseFragment
import com.renmevex.healthy.ui.scanner.CaptureActivity
import com.renmevex.healthy.util.Constants
import com.renmevex.healthy.util.utilcode.AppUtils
import com.renmevex.healthy.util.utilcode.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

class HomeFragment : BaseFragment<CommonContract.Present>(),  CommonContract.View {
    private var rxPermissions: RxPermissions? = null
    override fun getMPresenter(): CommonContract.Present {
        return CommonPresent().apply { attachView(this@HomeFragment)}
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_home
    }

    override fun initAll() {
        // Casting mContext to Activity requires the fragment to be hosted by an activity.
        rxPermissions = RxPermissions(mContext as Activity)
    }

    override fun setListener() {
        view!!.findViewById<ImageView>(R.id.iv_img).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                rxPermissions?.let {
                    // The request emits true only when CAMERA is granted. The scanner is then
                    // started for a result, and a denial shows a toast.
                    it.request(Manifest.permission.CAMERA)?.subscribe{
                        if (it) {
                            startActivityForResult(
                                Intent(
                                    requireActivity(),
                                    CaptureActivity::class.java
                                ), Constants.SCANNER_REQUEST_CODE
                            )
                        } else {
                            ToastUtils.showShort("权限被拒绝，无法使用")
                        }
                    }
                }
            }
        })
    }

    override fun processLogic() {
        mPresenter.checkVersion(1, AppUtils.getAppVersionCode())
    }

    override fun showVideoList(videos: MutableList<VideoBean>) {

    }

    override fun showVersionUrl(loadUrl: String) {
        //版本更新
        if (!TextUtils.isEmpty(loadUrl)) {
            val builder = AlertDialog.Builder(mContext)
            builder.setTitle("提示")
            builder.setMessage("发现新版本是否更新？")
            builder.setPositiveButton("是",
                DialogInterface.OnClickListener { di, i ->
                    AppUpdater.Builder().setUrl(loadUrl).build(mContext).start()
                })
            builder.setNegativeButton("否", null)
            builder.show()
        }
    }

    override fun showVideoUrl(videoUrl: String) {

    }

    override fun getContext(): Context? {
        return mContext
    }

    override fun onError() {

    }

    override fun onEmpty() {

    }


}
