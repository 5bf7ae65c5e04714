package com.yanzhenjie.nohttp.rest;

/**
 * Stand-in for NoHttp's Response: the HTTP status and the parsed body (error bodies included), or
 * the exception when the exchange failed.
 */
public class Response<T> {
    private final int responseCode;
    private final T result;
    private final Exception exception;

    Response(int responseCode, T result, Exception exception) {
        this.responseCode = responseCode;
        this.result = result;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    public int responseCode() {
        return responseCode;
    }

    boolean isSucceed() {
        return exception == null;
    }

    @Override
    public String toString() {
        return exception != null ? "Response failed: " + exception : "Response " + responseCode + ": " + result;
    }
}
