/*
 * Pairs a view that receives one page of health manager data with a presenter that requests pages
 * by number, size, ids and card type.
 */
package com.renmevex.healthy.ui.health

import com.renmevex.healthy.base.BasePresent
import com.renmevex.healthy.base.BaseView

class HealthContract {
    interface  View : BaseView {
        fun showManagerList(healthData: HealthDataBean)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun getHealthManagerList(pageNum :Int,pageSize:Int,qyygId:String,qyId:String,healthCardType:Int)
    }
}
