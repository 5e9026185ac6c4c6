/*
 * Sends POST requests with a JSON body and GET requests with query params through OkGo, then
 * passes each outcome to a caller-supplied Callback. Before each request, both methods write a
 * userId header into OkGo's shared common headers, so the latest value also rides on every later
 * request. OkGoCallback parses the body and shows error toasts first. The overrides here then
 * forward onStart, onSuccess or onError, onMessage and onComplete to the Callback. Callback's
 * onStart and onComplete show and dismiss an optional blocking progress dialog.
 */
package com.renmevex.healthy.net

import android.content.Context
import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseBean
import com.renmevex.healthy.util.AccountUtils
import com.renmevex.healthy.widget.MyProgressDialog
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import java.io.File
import org.json.JSONObject

object Net{
    fun post(activity: Context?,url:String, map: Map<String,Any>, netCallback: Callback) {
        // The header goes into OkGo's global header map rather than onto this request; with no
        // logged-in user it is set to "0".
        var commonHeaders = OkGo.getInstance().commonHeaders
        if (AccountUtils.getUser() != null) {
            commonHeaders.put("userId", AccountUtils.getUserId().toString())
        }else{
            commonHeaders.put("userId", "0")
        }
        // The context becomes the request tag, and the map is serialized into a JSON object for
        // the body.
        OkGo.post<BaseBean<Any>>(url)
            .tag(activity)
            .upJson(JSONObject(map))
            .execute(object : OkGoCallback<BaseBean<Any>>() {
                override fun onSuccess(response: Response<BaseBean<Any>>) {
                    super.onSuccess(response)
                    // Only the data field of the parsed BaseBean reaches the caller, and onSuccess
                    // runs before onComplete so any dialog closes after the data is handled.
                    netCallback.onSuccess(response.body()?.data)
                    netCallback.onComplete()
                    //后台信息逻辑返回判断
                    if (response.body()!!.code > 0) {
                        netCallback.onMessage(status = 1, msg = response.body()?.message?:"")
                    }
                }

                override fun onStart(request: Request<BaseBean<Any>, out Request<Any, Request<*, *>>>?) {
                    super.onStart(request)
                    netCallback.onStart()
                }

                override fun onError(response: Response<BaseBean<Any>>) {
                    super.onError(response)
                    // super.onError has already shown a toast; the caller receives the raw
                    // exception, which may be an ApiException or a network or parse error.
                    val apiException = response.exception
                    netCallback.onError(apiException)
                    if (apiException is ApiException) {
                        val code = apiException.code
                        // Only an ApiException with code 100 skips onComplete and so leaves the
                        // dialog showing; codes such as 0 or -1 dismiss it.
                        if (code == null || code != 100) { //CODE = 100 时不结束
                            netCallback.onComplete()
                        }
                    }else{
                        netCallback.onComplete()
                    }
                }
            })
    }

    fun get(activity: Context?,url:String, map: Map<String,Any>, netCallback: Callback) {
        var params = HttpParams()
        // File values are added as file params and every other value is converted with toString,
        // so for example 5 is sent as "5".
        for((key,value) in map){
            if(value is File){
                params.put(key, value)
            }else{
                params.put(key, value.toString())
            }
        }
        var commonHeaders = OkGo.getInstance().commonHeaders
        if (AccountUtils.getUser() != null) {
            commonHeaders.put("userId", AccountUtils.getUserId().toString())
        }else{
            commonHeaders.put("userId", "0")
        }
        // The callback flow matches post; only the request building differs.
        OkGo.get<BaseBean<Any>>(url)
            .tag(activity)
            .params(params)
            .execute(object : OkGoCallback<BaseBean<Any>>() {
                override fun onSuccess(response: Response<BaseBean<Any>>) {
                    super.onSuccess(response)
                    netCallback.onSuccess(response.body()?.data)
                    netCallback.onComplete()
                    //后台信息逻辑返回判断
                    if (response.body()!!.code > 0) {
                        netCallback.onMessage(status = 1, msg = response.body()?.message?:"")
                    }
                }

                override fun onStart(request: Request<BaseBean<Any>, out Request<Any, Request<*, *>>>?) {
                    super.onStart(request)
                    netCallback.onStart()
                }

                override fun onError(response: Response<BaseBean<Any>>) {
                    super.onError(response)
                    val apiException = response.exception
                    netCallback.onError(apiException)
                    if (apiException is ApiException) {
                        val code = apiException.code
                        if (code == null || code != 100) { //CODE = 100 时不结束
                            netCallback.onComplete()
                        }
                    }else{
                        netCallback.onComplete()
                    }
                }
            })
    }

    /**
     * When isShow is true the init block creates a progress dialog that can't be cancelled;
     * otherwise mDialog is never initialized, and onStart and onComplete check isShow before
     * touching it.
     */
    abstract class Callback(context: Context?, isShow:Boolean = false,tag:String = context?.getString(R.string.connecting)?: ""){

        lateinit var mDialog: MyProgressDialog
        var isShow = false

        /**
         * Builds a callback with no context and no dialog.
         */
        constructor() : this(null, false, "")

        /**
         * The dialog is created only if isShow is true.
         */
        constructor(context: Context?, isShow: Boolean) : this(context, isShow, context?.getString(R.string.connecting) ?: "")

        init {
            this.isShow = isShow
            if(isShow) {
                mDialog = MyProgressDialog(context)
                mDialog.setCanceledOnTouchOutside(false)
                mDialog.setCancelable(false)
            }
        }

        abstract fun onSuccess(t: Any?)

        open fun onStart(){
            try {
                // Any exception thrown while showing the dialog is swallowed so the request still
                // proceeds.
                if (isShow && !mDialog.isShowing) {
                    mDialog.show()
                }
            }catch (e:Exception){
            }
        }

        open fun onComplete(){
            try {
                // The dialog is dismissed only if it is showing, and failures are ignored.
                if (isShow && mDialog.isShowing) {
                    mDialog.dismiss()
                }
            }catch (e:Exception){
            }
        }

        /**
         * Does nothing by default; Net calls it with status 1 after a success.
         */
        open fun onMessage(status:Int,msg:String){

        }

        /**
         * Called for every failure, before Net decides whether to call onComplete.
         */
        abstract fun onError(apiException: Throwable?)
    }
}
