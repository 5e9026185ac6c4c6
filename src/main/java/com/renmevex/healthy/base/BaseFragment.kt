/*
 * Base for fragments that own a presenter of type P. The root view is inflated once and kept in
 * rootView, and onViewCreated then runs initAll, setListener, processLogic and finally initDialog.
 * The presenter is created lazily from getMPresenter() and detached in onDestroy. The progress
 * dialog cannot be dismissed by touching outside it.
 */
package com.renmevex.healthy.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.renmevex.healthy.widget.MyProgressDialog
import org.jetbrains.anko.inputMethodManager

abstract class BaseFragment<P:BasePresent<*>> : Fragment() {

    protected val TAG: String = javaClass.getSimpleName()
    protected var rootView: View? = null
    lateinit var  mContext: Context
        protected set

    protected var dialog: MyProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // A fragment instance inflates its layout only once; later onCreateView calls return the
        // same view, while onViewCreated reruns the init sequence on it.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutRes(), null)
        }
        mContext = activity as Context
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        initAll()
        setListener()
        processLogic()
        // The dialog exists only after processLogic, so showDialog or setProgressMsg called from
        // the three hooks above does nothing on the first pass.
        initDialog()
    }

    abstract fun getLayoutRes(): Int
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


    /**
     * 获取Presenter
     *
     * @return
     */
    abstract fun getMPresenter(): P

    /**
     * The renamed JVM getter avoids a clash with the abstract getMPresenter() function. The first
     * access creates the presenter, and that first access may happen in onDestroy.
     */
    @get:JvmName("getMPresenter_2")
    val mPresenter: P by lazy { getMPresenter() }

    protected fun setProgressMsg(msg: String) {
        if (null != dialog) {
            dialog?.setProgressMsg(msg)
        }
    }

    protected fun showDialog() {
        if (null != dialog && !dialog!!.isShowing()) {
            dialog?.show()
        }
    }

    protected fun hideDialog() {
        if (null != dialog && dialog!!.isShowing()) {
            dialog?.dismiss()
        }
    }

    protected fun initDialog() {
        dialog = MyProgressDialog(mContext)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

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
