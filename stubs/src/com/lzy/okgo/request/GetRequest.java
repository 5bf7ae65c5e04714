package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for OkGo's GetRequest: execute runs a real GET on a worker thread, lets the callback turn
 * a 2xx response into its result, then calls onSuccess or onError (HTTP status, -1 when no response
 * or the conversion fails) and onFinish on the main looper.
 */
public class GetRequest<T> {
    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    /**
     * The tag only names the worker thread here; in OkGo it also lets cancelTag cancel the
     * request.
     */
    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(final Callback<T> callback) {
        Thread thread = new Thread(() -> {
            Response<T> response;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(60000);
                connection.setReadTimeout(60000);
                int code = connection.getResponseCode();
                response = new Response<>(code, code / 100 == 2 ? callback.convertResponse(connection) : null);
            } catch (Exception e) {
                response = new Response<>(-1, null);
            }
            final Response<T> result = response;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result.body() != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            });
        }, "OkGo " + tag);
        thread.setDaemon(true);
        thread.start();
    }
}
