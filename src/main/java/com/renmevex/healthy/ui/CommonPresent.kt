package com.renmevex.healthy.ui

import com.alibaba.fastjson.JSON
import com.renmevex.healthy.net.Net
import com.renmevex.healthy.net.UrlUtils

/**
 *  描述：  契约类的实现类
 */
class CommonPresent : CommonContract.Present() {
    override fun getVideoList(p: Int) {
        Net.post(mContext!!,
            UrlUtils().getVideoList,
            mapOf(Pair("p", p)),
            object : Net.Callback {
                override fun onSuccess(t: Any?) {
                    if (mView == null) {
                        return
                    }
                    val result = JSON.parseArray(JSON.toJSONString(t), VideoBean::class.java)
                    mView!!.showVideoList(result)
                }

                override fun onError(apiException: Throwable?) {
                    mView!!.onError()
                }
            })
    }

    override fun getScannerVideo(id: String) {

    }

    override fun checkVersion(type: Int, version_number: Int) {

    }
}
