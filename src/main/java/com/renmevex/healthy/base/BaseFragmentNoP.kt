/*
 * Base for fragments without a presenter. The layout is inflated once into rootView and reused,
 * mContext is set to the host activity, and onViewCreated runs initAll, setListener and
 * processLogic before calling the superclass. The keyboard helpers reach the input method manager
 * through the activity and do nothing when it is detached.
 */
package com.renmevex.healthy.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import org.jetbrains.anko.inputMethodManager

abstract class BaseFragmentNoP: Fragment() {

    protected val TAG: String = this.javaClass.simpleName
    protected var rootView: View? = null
    protected lateinit var  mContext: Context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Because rootView is kept, the hooks rerun on an already set-up view when the view is
        // recreated.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutRes(), null)
        }
        mContext = activity as Context
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The subclass hooks run before super.onViewCreated, the reverse of BaseFragment's order.
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView() {
        initAll()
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
     * 隐藏键盘
     */
    protected fun hideSoftKeyboard(view: View) {
        activity?.inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0) //强制隐藏键盘
    }

    /**
     * 显示键盘
     */
    protected fun showSoftKeyboard(view: View) {
        activity?.inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }
}
