/*
 * Fetches one page of health-certificate records for the current user's area and hands the parsed
 * result to the view. getHealthManagerList builds the request parameters, posts them through Net,
 * and reports either showManagerList or onError.
 */
package com.renmevex.healthy.ui.health

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.renmevex.healthy.net.Net
import com.renmevex.healthy.net.UrlUtils
import com.renmevex.healthy.util.AccountUtils

class HealthPresent : HealthContract.Present() {
    override fun getHealthManagerList(
        pageNum: Int,
        pageSize: Int,
        qyygId: String,
        qyId: String,
        healthCardType: Int
    ) {
        val params = HashMap<String, Any>()
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        params["healthCardType"] = healthCardType
        params["jgArea"] = AccountUtils.getUser().name
        // qyygId and qyId are sent only when non-empty, so an empty string means no filter on that
        // field; the other four keys are always sent.
        if (!TextUtils.isEmpty(qyygId)) {
            params["qyygId"] = qyygId
        }
        if (!TextUtils.isEmpty(qyId)) {
            params["qyId"] = qyId
        }
        // mContext is forced non-null, so calling this without a context throws before any request
        // is made.
        Net.post(mContext!!, UrlUtils().getHealthList, params, object : Net.Callback() {
            override fun onSuccess(t: Any?) {
                if (mView != null) {
                    // The untyped response is written to JSON and parsed back to turn it into a
                    // HealthDataBean; if the view is gone, the result is dropped.
                    mView!!.showManagerList(JSON.parseObject(JSON.toJSONString(t), HealthDataBean::class.java))
                }
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

}
