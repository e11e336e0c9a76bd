package com.dralenix.zxg.xhsy.net;

/**
 * Generic reply wrapper; "ok" in msg means success.
 */
public class HttpResponse<T> {
    /**
     * Success is decided by msg alone, since this wrapper has no code field.
     */
    private String msg;
    private T data;

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
