package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;

/**
 * Stand-in for OkGo's entry point: makes GET requests (request.GetRequest does the HTTP).
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /**
     * The app is ignored here; OkGo keeps it.
     */
    public OkGo init(Application app) {
        return this;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
