/*
 * Exception that pairs a numeric server code with the server's message.
 */
package com.renmevex.healthy.net

/**
 * 统一返回数据的异常处理
 */
class ApiException : Exception {
    var code: Int? = 0

    constructor(code: Int, msg: String) : super(msg) {
        this.code = code
    }
}
