/*
 * Presenter for login, registration, profile editing and area lookup. Each form method checks its
 * fields in order, writes a userId header onto the shared OkGo instance, and then posts. Server
 * results are turned into beans by a JSON round-trip and passed to the attached view. Because
 * commonHeaders is global, the last value written is sent with every later request, including
 * getArea, which does not set one.
 */
package com.renmevex.healthy.ui.login

import android.text.TextUtils

import cc.shinichi.library.tool.ui.ToastUtil

import com.alibaba.fastjson.JSON
import com.renmevex.healthy.net.Net
import com.renmevex.healthy.net.UrlUtils
import com.renmevex.healthy.util.AccountUtils
import com.renmevex.healthy.util.utilcode.ToastUtils
import com.lzy.okgo.OkGo

class LoginPresent: LoginContract.Present() {
    override fun login(userName: String, passWord: String) {
        // Only the first empty field is reported; if both fields are empty, only the user-name
        // toast shows and nothing is sent.
        if (TextUtils.isEmpty(userName)){
            ToastUtil.getInstance()._short(mContext,"请输入用户名")
            return
        }
        if (TextUtils.isEmpty(passWord)){
            ToastUtil.getInstance()._short(mContext,"请输入密码")
            return
        }
        // This header stays on every later OkGo request until register or editInfo overwrites it.
        OkGo.getInstance().commonHeaders.put("userId", userName)
        Net.post(mContext!!,UrlUtils().toLogin, mapOf("userName" to userName,"passWord" to passWord),object : Net.Callback(){
            override fun onError(apiException: Throwable?) {
                // The safe call means a presenter with no view attached just drops the result.
                mView?.onError()
            }

            override fun onSuccess(t: Any?) {
                // The response is serialised and re-parsed into a LoginInfoBean, which
                // LoginActivity then caches.
                mView?.let { it.loginSuccess(JSON.parseObject(JSON.toJSONString(t),LoginInfoBean::class.java)) }
            }

        })
    }

    override fun register(
        name: String,
        sex: String,
        idcard: String,
        jgname: String,
        workunits: String,
        lawcode: String,
        loginuser: String,
        password: String
    ) {
        // The checks run in form order, and each one toasts and returns, so at most one message
        // shows and no request is made until every field is filled.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入姓名")
            return
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUtils.showShort("请选择性别")
            return
        }
        if (TextUtils.isEmpty(idcard)) {
            ToastUtils.showShort("请输入身份证号")
            return
        }
        if (TextUtils.isEmpty(jgname)) {
            ToastUtils.showShort("请选择区域")
            return
        }
        if (TextUtils.isEmpty(workunits)) {
            ToastUtils.showShort("请输入工作单位")
            return
        }
        if (TextUtils.isEmpty(lawcode)) {
            ToastUtils.showShort("请输入执法编号")
            return
        }
        if (TextUtils.isEmpty(loginuser)) {
            ToastUtils.showShort("请输入账号")
            return
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码")
            return
        }
        val params = HashMap<String, Any>()
        params["name"] = name
        params["sex"] = sex
        params["idcard"] = idcard
        params["jgname"] = jgname
        params["workunits"] = workunits
        params["lawcode"] = lawcode
        params["loginuser"] = loginuser
        params["password"] = password
        // The fixed value 0 replaces any userId left over from an earlier login.
        OkGo.getInstance().commonHeaders.put("userId", "0")
        Net.post(mContext!!,UrlUtils().toRegister, params,object : Net.Callback(mContext,true){
            override fun onSuccess(t: Any?) {

                mView?.registerSuccess()
            }

            // Base handling runs first, and then the server's message is shown as a toast.
            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }

    override fun editInfo(
        id: Int,
        name: String,
        sex: String,
        idcard: String,
        jgname: String,
        workunits: String,
        lawcode: String,
        loginuser: String,
        password: String
    ) {
        // These checks match register's exactly, so a change to one should be made in both.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入姓名")
            return
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUtils.showShort("请选择性别")
            return
        }
        if (TextUtils.isEmpty(idcard)) {
            ToastUtils.showShort("请输入身份证号")
            return
        }
        if (TextUtils.isEmpty(jgname)) {
            ToastUtils.showShort("请选择区域")
            return
        }
        if (TextUtils.isEmpty(workunits)) {
            ToastUtils.showShort("请输入工作单位")
            return
        }
        if (TextUtils.isEmpty(lawcode)) {
            ToastUtils.showShort("请输入执法编号")
            return
        }
        if (TextUtils.isEmpty(loginuser)) {
            ToastUtils.showShort("请输入账号")
            return
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码")
            return
        }
        val params = HashMap<String, Any>()
        // The id is the only parameter that register does not send.
        params["id"] = id
        params["name"] = name
        params["sex"] = sex
        params["idcard"] = idcard
        params["jgname"] = jgname
        params["workunits"] = workunits
        params["lawcode"] = lawcode
        params["loginuser"] = loginuser
        params["password"] = password
        // The header comes from the cached user that loginSuccess saved, so this needs a completed
        // login.
        OkGo.getInstance().commonHeaders.put("userId", AccountUtils.getUser().id.toString())
        Net.post(mContext!!,UrlUtils().editInfo, params,object : Net.Callback(mContext,true){
            override fun onSuccess(t: Any?) {

                mView?.editSuccess()
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }


    override fun getArea() {
        // No parameters are sent, and the header keeps whatever userId was set last.
        Net.get(mContext!!,UrlUtils().getRegisterArea, emptyMap<String,Any>(),object : Net.Callback(){
            override fun onSuccess(t: Any?) {

                // The response is parsed as a list of AreaBean; LoginActivity's showAreaList
                // ignores it.
                mView?.showAreaList(JSON.parseArray(JSON.toJSONString(t),AreaBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }


}
