/*
 * Holds the attached view and its context for a presenter; detaching cancels OkGo requests tagged
 * with that view.
 */
package com.renmevex.healthy.base

import android.content.Context
import com.lzy.okgo.OkGo

abstract class BasePresent<V:BaseView> {
     var mContext:Context?=null
     var mView:V? = null

     open fun attachView(view:V){
          mView=view
          mContext =view.getContext()
     }
     open fun detachView(){
          OkGo.getInstance().cancelTag(mView)
          mView = null
     }

}
