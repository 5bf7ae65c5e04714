package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Response: the HTTP status (-1 without one) and the converted body.
 */
public class Response<T> {
    private final int code;
    private final T body;

    public Response(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }
}
