@file:JvmName("GsonUtilsKt")

package com.renmevex.healthy.util

import com.google.gson.Gson

object GsonUtils {
    /**
     * One shared Gson, built on first use and reused by every JSON extension function.
     */
    val INSTANCE by lazy { Gson() }
}

/**
 * description: 将基本数据类型和对象类型转成 Json 字符串
 */
fun <T> T.toJson(): String = GsonUtils.INSTANCE.toJson(this)

/**
 * description: 将 Json 字符串转成对象
 */
inline fun <reified T> String.fromJson(): T = GsonUtils.INSTANCE.fromJson(this, T::class.java)

/**
 * description: 将 Json 字符串转成对象列表
 */
inline fun <reified T> String.fromJsonToList():List<T> =GsonUtils.INSTANCE.fromJson(this, ParameterizedTypeImpl(T::class.java))
