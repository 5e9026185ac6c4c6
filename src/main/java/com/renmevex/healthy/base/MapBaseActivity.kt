/*
 * Base for portrait screens without a presenter that need the saved-instance bundle during setup.
 * onCreate sets the layout and mContext, then initView sets up the status bar and calls initAll,
 * onsavedInstance, setListener and processLogic in that order. Unlike BaseBActivity, the progress
 * dialog is not created automatically: a subclass must call initDialog, and until then showDialog
 * and hideDialog do nothing.
 */
package com.renmevex.healthy.base

import android.content.Context
import android.content.pm.ActivityInfo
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

abstract class  MapBaseActivity: AppCompatActivity() {
    protected var dialog: MyProgressDialog? = null
    protected val TAG: String = this.javaClass.simpleName
    protected lateinit var mContext: Context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(getLayoutRes())
        mContext = this
        initView(savedInstanceState)

    }
    private fun initView(savedInstanceState: Bundle?){
        ImmersionBar.with(this).statusBarDarkFont(true, 0.5f).init() //所有子类都将继承这些相同的属性
        initAll()
        // Receives the same bundle onCreate got, which is null on first launch, after initAll so
        // the views already exist.
        onsavedInstance(savedInstanceState)
        setListener()
        processLogic()
    }
    /**
     * 返回布局资源
     */
    @LayoutRes
    abstract fun getLayoutRes():  Int


    /**
     * View创建后回调
     */
    protected abstract  fun initAll()

    /**
     * 设置监听
     */
    protected abstract fun setListener()

    /**
     * 设置逻辑
     */
    protected abstract fun processLogic()

     /**
     * 页面保持信息
     */
    protected abstract fun onsavedInstance(savedInstanceState: Bundle?)

    protected fun setTitleAndClick(title: String ) {
        // Requires tvTitle and btnLeft in the subclass layout; otherwise findViewById returns null
        // and the cast throws.
        findViewById<View>(R.id.tvTitle).setVisibility(View.VISIBLE)
        (findViewById(R.id.tvTitle)as TextView).text = title
        (findViewById(R.id.btnLeft) as ImageView).setOnClickListener { finish() }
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
        // Each call replaces any earlier dialog with a new one.
        dialog = MyProgressDialog(mContext)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
    }

    protected fun showDialog() {
        // The !! after the safe call cannot throw because the null check runs first.
        if (dialog != null && !dialog?.isShowing()!!) dialog?.show()
    }

    protected  fun hideDialog() {
        if (dialog != null && dialog!!.isShowing()) dialog?.dismiss()
    }
    override fun onDestroy() {
        super.onDestroy()
        // onDestroy only resets the status bar; there is no presenter to detach.
        ImmersionBar.with(this).reset()
    }
}
