/*
 * Sets the contract between the login screens and their presenter. The presenter takes raw form
 * strings, and results come back through the View callbacks, while failures go to onError.
 */
package com.renmevex.healthy.ui.login

import com.renmevex.healthy.base.BasePresent
import com.renmevex.healthy.base.BaseView

class LoginContract{
    interface View: BaseView {
        fun loginSuccess(info: LoginInfoBean)
        fun registerSuccess()
        fun editSuccess()
        fun showAreaList(mutableList: MutableList<AreaBean>)
    }

    abstract class Present:BasePresent<LoginContract.View>(){
        abstract fun login(userName:String,passWord:String)
        abstract fun register(name:String,sex:String,idcard:String,jgname:String,workunits:String,lawcode:String,loginuser:String,password:String)
        /**
         * Takes the same fields as register plus the id of the record being edited.
         */
        abstract fun editInfo(id:Int,name:String,sex:String,idcard:String,jgname:String,workunits:String,lawcode:String,loginuser:String,password:String)
        abstract fun getArea()
    }
}
