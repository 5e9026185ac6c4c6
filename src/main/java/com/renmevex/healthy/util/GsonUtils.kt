package com.renmevex.healthy.util

import com.google.gson.Gson

object GsonUtils {
    /**
     * One shared Gson, built on first use and reused by every JSON extension function.
     */
    val INSTANCE by lazy { Gson() }
}
