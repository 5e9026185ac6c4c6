/*
 * Base for custom dialogs. onCreate sets the layout from getLayoutRes, then calls initLogic,
 * setListener and processLogic in that order, so subclass views exist before listeners are
 * attached. The one-argument constructor applies R.style.custom_dialog.
 */
package com.renmevex.healthy.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import com.renmevex.healthy.R

abstract class BaseDialog : Dialog {

    constructor(mContext: Context) : this(mContext,R.style.custom_dialog){

    }
    /**
     * The non-null assertion throws if mContext is null.
     */
    constructor(mContext: Context?, res:Int) : super(mContext!!, res)
    /**
     * 返回布局资源
     *
     * @return
     */
    @LayoutRes
    abstract fun getLayoutRes(): Int

    /**
     * View创建后回调
     */
    protected abstract fun initLogic()

    /**
     * 设置监听
     */
    protected abstract fun setListener()

    /**
     * 设置逻辑
     */
    protected abstract fun processLogic()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutRes())
        initView()
    }
    private fun initView() {
        initLogic()
        setListener()
        processLogic()
    }

}
