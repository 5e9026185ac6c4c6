/*
 * Lets presenters get a context and report error or empty results.
 */
package com.renmevex.healthy.base

import android.content.Context

interface BaseView {
    //获取上下文
    fun getContext(): Context?

    fun onError()
    fun onEmpty()
}
