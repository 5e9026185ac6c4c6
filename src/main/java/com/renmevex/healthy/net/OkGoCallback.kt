/*
 * Converts raw HTTP bodies into the subclass's generic type with fastjson and turns failures into
 * toast messages. convertResponse reads the type argument from the subclass's declared supertype.
 * For BaseBean responses it throws an ApiException when the code is zero or less, and OkGo then
 * routes that exception to onError.
 */
package com.renmevex.healthy.net

import com.alibaba.fastjson.JSON
import com.google.gson.JsonParseException
import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseBean
import com.renmevex.healthy.util.utilcode.ToastUtils
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.exception.HttpException
import com.lzy.okgo.exception.StorageException
import com.lzy.okgo.model.Response
import java.lang.reflect.ParameterizedType
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import com.alibaba.fastjson.JSONException

/**
 * 网络请求统一回调
 */
abstract class OkGoCallback<T> : AbsCallback<T>() {

    /**
     * Left empty; subclasses supply the success handling.
     */
    override fun onSuccess(response: Response<T>) {

    }

    override fun onError(response: Response<T>) {
        super.onError(response)
        val e = response.exception
        e?.printStackTrace()
        // ApiException shows the server's own text, known network, parse and storage types map to
        // string resources, and anything else shows its own message.
        if (e is ApiException) {
            ToastUtils.showShort(e.message)
        } else if (e is HttpException) {
            ToastUtils.showShort(R.string.exception_http)
        } else if (e is JsonParseException || e is JSONException || e is ParseException) {
            ToastUtils.showShort(R.string.exception_parse)
        } else if (e is SocketTimeoutException) {
            ToastUtils.showShort(R.string.exception_socket_time_out)
        } else if (e is UnknownHostException || e is ConnectException) {
            ToastUtils.showShort(R.string.exception_unkownhost)
        } else if (e is StorageException) {
            ToastUtils.showShort(R.string.exception_storage)
        } else {
            ToastUtils.showShort(e!!.message)
        }
    }

    @Throws(Throwable ::class)
    override fun convertResponse(response: okhttp3.Response): T? {
        // With OkGoCallback<BaseBean<Any>>, this reads BaseBean<Any>; a non-generic argument such
        // as String fails the check below.
        val type = javaClass.genericSuperclass
        val typeArgument = (type as ParameterizedType).actualTypeArguments[0]
        if (typeArgument !is ParameterizedType) throw IllegalStateException("没有填写泛型参数")
        val rawType = typeArgument.rawType
        // A missing body returns null instead of throwing.
        val value = response.body()?.string() ?: return null

        //BaseBean 类型按 code 判断，code <= 0 时抛出 ApiException
        return if (rawType != BaseBean::class.java) {
            JSON.parseObject<T>(value, typeArgument)
        } else {
            // The body is parsed separately to read code and message: code 1 parses the whole body
            // into T, while code 0 throws ApiException(0, message).
            val code = JSON.parseObject(value).getInteger("code")
            val msg = JSON.parseObject(value).getString("message")
            if (code > 0) {
                JSON.parseObject<T>(value, typeArgument)
            } else {
                throw ApiException(code, msg)
            }
        }
    }
}
