package com.renmevex.healthy.base;

import java.io.Serializable;

/**
 * The server's answer envelope: code > 0 is success, code <= 0 a failure described by message.
 */
public class BaseBean<T> implements Serializable {

    private int code;
    private String message;
    /**
     * Failure answers may carry no data, like the code 0 answer NetTest sends, so this can be
     * null.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
