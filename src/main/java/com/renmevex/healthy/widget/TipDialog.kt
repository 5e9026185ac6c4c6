/*
 * A confirmation dialog with a title and an optional tip. Confirm runs the given action and then
 * closes the dialog, while cancel only closes it. initLogic fills in the texts, then centres the
 * window at screen width minus 80 pixels.
 */
package com.renmevex.healthy.widget

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseDialog

class TipDialog constructor(
    var mContext: Context,
    var title: String,
    var tipContent: String,
    var mActionListener: () -> Unit
) : BaseDialog(mContext,R.style.mydialogstyle) {
    override fun setListener() {
        findViewById<TextView>(R.id.tv_btn_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_btn_confirm).setOnClickListener {
            // The action runs before dismiss, so it executes while the dialog is still showing.
            mActionListener.invoke()
            dismiss()
        }
    }

    override fun processLogic() {

    }

    override fun initLogic() {
        // An empty tip leaves the view with whatever visibility the layout gives it.
        if(!TextUtils.isEmpty(tipContent)){
            findViewById<TextView>(R.id.tv_tip_content).text = tipContent
            findViewById<TextView>(R.id.tv_tip_content).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_title).text = title
        val win = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = win.defaultDisplay
        val p = window?.attributes
        // Display width is in pixels, so a 1080-pixel screen gives a 1000-pixel dialog.
        p?.width = d!!.width - 80
        p?.height = WindowManager.LayoutParams.WRAP_CONTENT

        window?.setGravity(Gravity.CENTER)
        window?.attributes = p

    }


    override fun getLayoutRes(): Int {
        return R.layout.dialog_tip_layout
    }
}
