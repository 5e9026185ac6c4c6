// Stand-in for OkGo 3.x (com.lzy.okgo): HttpException, a non-2xx HTTP answer.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    public HttpException(okhttp3.Response response) {
        super("HTTP " + response.code() + " " + response.message());
    }
}
