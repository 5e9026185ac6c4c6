/*
 * Pairs the examination list roles: a presenter that loads a page by number and size, and a view
 * that receives an ExaminationDataBean.
 */
package com.renmevex.healthy.ui.examination

import com.renmevex.healthy.base.BasePresent
import com.renmevex.healthy.base.BaseView

class ExaminationContract {

    interface View :BaseView{
        fun showManagerList(dataBean: ExaminationDataBean)
    }

    abstract class Present:BasePresent<View>(){
        abstract fun getExaminationMangerList(pageNum:Int,pageSize:Int)
    }
}
