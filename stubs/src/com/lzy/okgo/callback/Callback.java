package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Stand-in for OkGo's Callback: converts a successful response and receives the outcome on the main
 * thread.
 */
public interface Callback<T> {
    T convertResponse(HttpURLConnection connection) throws IOException;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
