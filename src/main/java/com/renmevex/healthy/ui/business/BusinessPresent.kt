/*
 * Presenter that sends two GET requests through Net for the business screens.
 * getBusinessMangerList sends paging values plus the current user's name as jgArea, and passes the
 * parsed list to the view. delBusiness sends only an id and reports success. Both send failures to
 * mView.onError and skip view calls when no view is attached.
 */
package com.renmevex.healthy.ui.business

import com.alibaba.fastjson.JSON
import com.renmevex.healthy.net.Net
import com.renmevex.healthy.net.UrlUtils
import com.renmevex.healthy.util.AccountUtils

class BusinessPresent : BusinessContract.Present() {

    override fun getBusinessMangerList(pageNum: Int, pageSize: Int) {
        val map = HashMap<String,Any>()
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        map["jgArea"] = AccountUtils.getUser().name
        Net.get(mContext!!,
            UrlUtils().getBusinessList,map,object : Net.Callback() {
            override fun onSuccess(t: Any?) {
                if (mView != null) {
                    // Writing t to a JSON string and parsing it back turns the untyped object from
                    // Net into a BusinessDataBean.
                    mView!!.showManagerList(JSON.parseObject(JSON.toJSONString(t),BusinessDataBean::class.java))
                }
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun delBusiness(id: Int) {
        val map = HashMap<String,Any>()
        map["id"] = id
        Net.get(mContext!!,
            UrlUtils().delBusiness,map,object : Net.Callback() {
                override fun onSuccess(t: Any?) {
                    if (mView != null) {
                        mView!!.delSuccess()
                    }
                }

                override fun onError(apiException: Throwable?) {
                    mView?.onError()
                }
            })
    }
}
