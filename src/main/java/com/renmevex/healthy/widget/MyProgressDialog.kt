/*
 * A loading dialog on BaseDialog using the no_bg_dialog style and the dialog_my_progress layout.
 * Only initLogic does work: it caches the message TextView.
 */
package com.renmevex.healthy.widget

import android.content.Context
import android.widget.TextView

import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseDialog

/**
 * Description:自定义Progress
 */
class MyProgressDialog(var mContext: Context?) : BaseDialog(mContext,R.style.no_bg_dialog) {

    private var tipView: TextView? = null
    override fun setListener() {

    }

    override fun processLogic() {

    }

    override fun initLogic() {
        tipView = findViewById<TextView>(R.id.tv_loadingmsg)
    }
    /**
     * tipView is null until initLogic runs, so a message set before then is dropped.
     */
    fun setProgressMsg(msg:String){
        tipView?.text = msg
    }
    override fun getLayoutRes(): Int {
        return R.layout.dialog_my_progress
    }

}
