/*
 * Pairs the business list view with its presenter. The presenter loads pages and deletes entries,
 * and answers through showManagerList and delSuccess.
 */
package com.renmevex.healthy.ui.business

import com.renmevex.healthy.base.BasePresent
import com.renmevex.healthy.base.BaseView

class BusinessContract {
    interface View : BaseView {

        fun showManagerList(dataBean: BusinessDataBean)

        fun delSuccess()
    }

    abstract class Present : BasePresent<View>() {

        abstract fun getBusinessMangerList(pageNum: Int, pageSize: Int)

        abstract fun delBusiness(id: Int)
    }
}
