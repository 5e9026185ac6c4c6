/*
 * Describes the type List<clz> with no owner type, which fromJsonToList hands to Gson so a JSON
 * array parses into clz elements.
 */
package com.renmevex.healthy.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl constructor(val clz: Class<*>) : ParameterizedType {
    override fun getRawType(): Type = MutableList::class.java

    override fun getActualTypeArguments(): Array<Type> = arrayOf(clz)

    override fun getOwnerType(): Type? = null
}
