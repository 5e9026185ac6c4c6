/*
 * Base for screens paired with a presenter of type P. onCreate locks portrait, sets the subclass
 * layout, and then runs a fixed sequence: status bar setup, initAll, progress dialog creation,
 * setListener and processLogic. The presenter comes from getMPresenter on first use of mPresenter
 * and is detached in onDestroy. It also pins text to the default font scale, and gives helpers for
 * a title bar with a back button, the soft keyboard and the progress dialog.
 */
package com.renmevex.healthy.base

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Resources
import android.graphics.Typeface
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

abstract class BaseActivity<P : BasePresent<*>> : AppCompatActivity() {

    /**
     * This holds the simple name of the runtime subclass, not of BaseActivity itself.
     */
    protected val TAG: String = this.javaClass.simpleName

    lateinit var mContext: Context
        protected set

    protected abstract fun initAll()
    protected abstract fun setListener()
    protected abstract fun processLogic()
    abstract fun getLayoutRes(): Int
    abstract fun getMPresenter(): P

    /**
     * The JvmName keeps this getter from clashing on the JVM with the abstract getMPresenter
     * declared above; lazy means getMPresenter runs once, on first access.
     */
    @get:JvmName("getMPresenter_2")
    val mPresenter: P by lazy { getMPresenter() }

    protected var dialog: MyProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        setContentView(getLayoutRes())
        // mContext is assigned after the layout but before initView, so initAll and the steps
        // after it may use it; reading it any earlier throws, since it is lateinit.
        mContext = this
        initView()
    }

    //绑定标题 和点击事件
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

    override fun getResources(): Resources {
        var res = super.getResources()!!
        val conf = res.configuration
        val dm = res.displayMetrics
        // Any system font scale other than 1.0 is forced back to 1.0 on every call. With scale
        // 1.3, for example, scaledDensity becomes density × 1.0 instead of density × 1.3, so sp
        // sizes render as at the default; below API 17 the resources are updated in place instead.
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

    //绑定标题和加粗
    protected fun setBoldTitleAndClick(title: String) {
        findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTitle).setText(title)
        findViewById<TextView>(R.id.tvTitle).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        findViewById<ImageView>(R.id.btnLeft).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    private fun initView() {
        ImmersionBar.with(this).init()
        // initDialog follows initAll and comes before setListener and processLogic, so the dialog
        // exists once those steps can call showDialog.
        this.initAll()
        this.initDialog()
        this.setListener()
        this.processLogic()
    }


    /**
     * Because mPresenter is lazy, if nothing used it earlier, the detach below first calls
     * getMPresenter to build a presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter the screen used, so its answers stop reaching the view.
        mPresenter.detachView()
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
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    protected fun initDialog() {
        dialog = MyProgressDialog(mContext)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Here a touch outside the dialog dismisses it, unlike BaseActivity2, which sets false.
        dialog?.setCanceledOnTouchOutside(true)
    }

    protected fun setProgressMsg(msg: String) {
        dialog?.setProgressMsg(msg)
    }

    protected fun showDialog() {
        // Both show and hide check isShowing, so repeated calls are harmless, and both do nothing
        // while dialog is still null.
        if (dialog != null && !dialog!!.isShowing) {
            dialog?.show()
        }
    }

    protected fun hideDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
    }
}
