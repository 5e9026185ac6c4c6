/*
 * Base for screens with no presenter. onCreate locks portrait, sets the subclass layout, and runs
 * status bar setup, then initAll, setListener and processLogic in that order. Unlike BaseActivity,
 * it does not create the progress dialog on its own, so showDialog and hideDialog do nothing until
 * a subclass calls initDialog. It pins text to the default font scale, offers title-bar and
 * soft-keyboard helpers, and resets the status bar settings in onDestroy.
 */
package com.renmevex.healthy.base

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.renmevex.healthy.R
import com.renmevex.healthy.widget.MyProgressDialog
import org.jetbrains.anko.inputMethodManager

abstract class BaseActivity2 : AppCompatActivity() {

    protected val TAG: String = this.javaClass.simpleName

    protected lateinit var mContext: Context

    protected abstract fun initAll()
    protected abstract fun setListener()
    protected abstract fun processLogic()
    abstract fun getLayoutRes(): Int

    protected var dialog: MyProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        setContentView(getLayoutRes())
        // mContext is assigned before initView, so initAll and the later steps may use it; it is
        // lateinit, so reading it earlier throws.
        mContext = this
        initView()
    }

    private fun initView() {
        // The false asks ImmersionBar for light status bar text; 0.5f is the status bar alpha
        // argument this call takes.
        ImmersionBar.with(this).statusBarDarkFont(false, 0.5f).init()
        this.initAll()
        this.setListener()
        this.processLogic()
    }

    override fun getResources(): Resources {
        var res = super.getResources()!!
        val conf = res.configuration
        val dm = res.displayMetrics
        // Same pinning as BaseActivity: a system scale such as 1.15 is forced to 1.0, and on API
        // 17 and above scaledDensity is reset to density × 1.0.
        if (conf.fontScale != 1.0f) {// 非默认值
            conf.fontScale = 1.0f
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                val localContext = createConfigurationContext(conf);
                res = localContext.resources
                dm.scaledDensity = dm.density * conf.fontScale
            } else {
                res.updateConfiguration(conf, dm)
            }
        }
        return res
    }

    protected fun setTitleAndClick(title: String) {
        // The layout must contain tvTitle and btnLeft, or findViewById returns null and this call
        // throws.
        findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTitle).setText(title)
        findViewById<ImageView>(R.id.btnLeft).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    /**
     * 隐藏软键盘
     */
    protected fun hideSoftKeyboard(view: View) {
        val imm = this.inputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 显示软键盘
     */
    protected fun showSoftKeyboard(view: View) {
        val imm = this.inputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    protected fun initDialog() {
        dialog = MyProgressDialog(mContext)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A touch outside does not close this dialog, so it stays until hideDialog or a back
        // press.
        dialog?.setCanceledOnTouchOutside(false)
    }


    protected fun showDialog() {
        // Both show and hide check isShowing, so repeated calls are harmless; before initDialog
        // runs, dialog is null and both do nothing.
        if (dialog != null && !dialog!!.isShowing) {
            dialog?.show()
        }
    }

    protected fun hideDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the ImmersionBar settings made for this activity in initView, once the base
        // teardown has run.
        ImmersionBar.with(this).reset()
    }
}
