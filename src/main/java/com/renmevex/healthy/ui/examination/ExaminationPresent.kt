/*
 * Requests one page of examination entries, sending the current user's name as jgArea, and passes
 * the parsed page to the attached view.
 */
package com.renmevex.healthy.ui.examination

import com.alibaba.fastjson.JSON
import com.renmevex.healthy.net.Net
import com.renmevex.healthy.net.UrlUtils
import com.renmevex.healthy.util.AccountUtils

class ExaminationPresent: ExaminationContract.Present() {

    override fun getExaminationMangerList(pageNum: Int, pageSize: Int) {
        val map = HashMap<String,Any>()
        map.put("pageNum",pageNum)
        map.put("pageSize",pageSize)
        map.put("jgArea",AccountUtils.getUser().name)
        // The result is turned back into JSON text and then parsed as ExaminationDataBean. The
        // null check on mView skips delivery when no view is attached.
        Net.get(mContext!!,UrlUtils().getExaminationList,map,object : Net.Callback() {
            override fun onSuccess(result: Any?) {
                if (mView != null){
                    mView!!.showManagerList(JSON.parseObject(JSON.toJSONString(result), ExaminationDataBean::class.java))
                }
            }

            // Tells the view so it can stop its indicators and step its page back.
            override fun onError(e: Throwable?) {
                mView?.onError()
            }
        })
    }


}
