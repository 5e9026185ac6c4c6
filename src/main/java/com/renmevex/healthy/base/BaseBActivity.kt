/*
 * Base for portrait screens that own a presenter of type P. onCreate forces portrait, sets the
 * subclass layout, stores the activity in mContext and runs initView, which sets up the status bar
 * and calls initAll, initDialog, setListener and processLogic in that order. getResources pins the
 * font scale to 1, so text ignores the system font size. The shared progress dialog is driven
 * through setProgressMsg, showDialog and hideDialog, and onDestroy resets the status bar and
 * detaches the presenter.
 */
package com.renmevex.healthy.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.renmevex.healthy.R
import com.renmevex.healthy.widget.MyProgressDialog
import org.jetbrains.anko.inputMethodManager

abstract class BaseBActivity<P : BasePresent<*>> : AppCompatActivity() {

    protected val TAG: String = this.javaClass.simpleName
    /**
     * dialog
     */
    protected var dialog: MyProgressDialog? = null
    protected lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(getLayoutRes())
        mContext = this
        initView()
    }

    /**
     * Runs on every resource lookup; when the system font scale is not 1, it returns resources
     * built from a configuration with fontScale 1. For example, a user setting of 1.3 gives text
     * sized as at 1.0.
     */
    override fun getResources(): Resources {
        var res = super.getResources()
        val config = res.configuration
        val dm = res.displayMetrics
        if (config.fontScale != 1f) {//非默认值
            config.fontScale = 1f
            if (Build.VERSION.SDK_INT >= 17) {
                val configurationContext = createConfigurationContext(config)
                res = configurationContext.resources
                // fontScale is already 1 here, so scaledDensity becomes equal to density and sp
                // units size like dp.
                dm.scaledDensity = dm.density * config.fontScale
            } else {
                // Older platforms update the existing resources in place instead.
                res.updateConfiguration(config, dm)
            }

        }
        return res
    }

    /**
     * 返回布局资源
     *
     * @return
     */
    @LayoutRes
    abstract fun getLayoutRes(): Int

    /**
     * Supplied by the subclass; onDestroy calls detachView on it, so it must be usable by then.
     */
    abstract val mPresenter: P
    /**
     * View创建后回调
     */
    protected abstract fun initAll()

    /**
     * 设置监听
     */
    protected abstract fun setListener()

    /**
     * 设置逻辑
     */
    protected abstract fun processLogic()


    protected fun setTitleAndClick(title: String) {
        findViewById<View>(R.id.tvTitle).visibility = View.VISIBLE
        (findViewById(R.id.tvTitle) as TextView).text = title
        (findViewById(R.id.btnLeft) as ImageView).setOnClickListener { finish() }
    }

    protected fun setBoldTitleAndClick(title: String) {
        findViewById<View>(R.id.tvTitle).visibility = View.VISIBLE
        (findViewById(R.id.tvTitle) as TextView).text = title
        (findViewById(R.id.tvTitle) as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        (findViewById(R.id.btnLeft) as ImageView).setOnClickListener { finish() }
    }

    private fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.5f).init() //所有子类都将继承这些相同的属性

        initAll()
        // Created after initAll, so dialog calls made inside initAll find it null and are skipped.
        initDialog()
        setListener()
        processLogic()
    }

    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.with(this).reset()
        mPresenter.detachView()
    }

    /**
     * 隐藏键盘
     */
    protected fun hideSoftKeyboard(view: View) {
        val imm = inputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)//强制隐藏键盘
    }

    /**
     * 显示键盘
     *
     * @param view
     */
    protected fun showSoftKeyboard(view: View) {
        val imm = inputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    protected fun initDialog() {
        dialog = MyProgressDialog(mContext)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touching outside dismisses the dialog here, unlike the fragment and map activity bases.
        dialog?.setCanceledOnTouchOutside(true)
    }

    protected fun setProgressMsg(msg: String) {
        if (dialog != null) {
            dialog?.setProgressMsg(msg)
        }
    }

    protected fun showDialog() {
        if (dialog != null && !dialog!!.isShowing)
            dialog?.show()
    }

    protected fun hideDialog() {
        if (dialog != null && dialog!!.isShowing)
            dialog?.dismiss()
    }
}
