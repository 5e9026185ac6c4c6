/*
 * Implements the contract by calling the server through Net. Each untyped response is serialized
 * back to JSON with fastjson and re-parsed into VideoBean or VersionBean before it is handed to
 * the attached view. Failures go to the view's onError. mContext is force-unwrapped, so it must be
 * set before any request is made.
 */
package com.renmevex.healthy.ui

import com.alibaba.fastjson.JSON
import com.renmevex.healthy.net.Net
import com.renmevex.healthy.net.UrlUtils
import com.renmevex.healthy.ui.health.VersionBean

/**
 *  描述：  契约类的实现类
 */
class CommonPresent : CommonContract.Present() {
    override fun getVideoList(p: Int) {
        Net.post(mContext!!,
            UrlUtils().getVideoList,
            mapOf(Pair("p", p)),
            object : Net.Callback() {
                override fun onSuccess(t: Any?) {
                    if (mView == null) {
                        return
                    }
                    // The body is expected to be a JSON array; the round trip through a string
                    // turns Net's untyped result into typed beans.
                    val result = JSON.parseArray(JSON.toJSONString(t), VideoBean::class.java)
                    mView!!.showVideoList(result)
                }

                override fun onError(apiException: Throwable?) {
                    mView?.onError()
                }
            })
    }

    override fun getScannerVideo(id: String) {

    }

    override fun checkVersion(type: Int, version_number: Int) {
        Net.get(mContext!!, UrlUtils().checkVersion, mapOf("type" to type, "versionCode" to version_number),
            object : Net.Callback() {
                override fun onSuccess(t: Any?) {
                    // A null body leaves the view untouched. A missing downloadpath becomes an
                    // empty string, which the home screen treats as no update.
                    t?.let { mView?.showVersionUrl(JSON.parseObject(JSON.toJSONString(it), VersionBean::class.java).downloadpath ?: "") }
                }

                override fun onError(apiException: Throwable?) {
                    mView?.onError()
                }
            })
    }
}
