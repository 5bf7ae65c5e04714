/*
 * RequestQueue runs requests on a cached pool with no thread limit, whereas real NoHttp queues run
 * a fixed number of dispatcher threads (three by default).
 */
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.NoHttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for NoHttp's RequestQueue: runs each request on a worker thread (several at once) over
 * real HTTP, sends and stores cookies through the shared cookie jar, and delivers onStart,
 * onSucceed/onFailed and onFinish in that order on the main looper. A queue made before the latest
 * initialize (an earlier run of the app) delivers nothing.
 */
public class RequestQueue {
    private final NoHttp.Config config;
    private final CookieManager cookies;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "NoHttp");
        thread.setDaemon(true);
        return thread;
    });

    public RequestQueue(NoHttp.Config config, CookieManager cookies) {
        this.config = config;
        this.cookies = cookies;
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        mainHandler.post(() -> listener.onStart(what));
        executor.execute(() -> {
            final Response<T> response = exchange(request);
            mainHandler.post(() -> {
                if (config != NoHttp.config()) {
                    return;
                }
                if (response.isSucceed()) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    private <T> Response<T> exchange(Request<T> request) {
        try {
            URI uri = new URI(request.url);
            HttpURLConnection connection = config.getNetworkExecutor().open(new URL(request.url));
            connection.setConnectTimeout(config.getConnectTimeout());
            connection.setReadTimeout(config.getReadTimeout());
            connection.setRequestMethod(request.method.name());
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            for (Map.Entry<String, List<String>> header : cookies.get(uri, new HashMap<>()).entrySet()) {
                if (!header.getValue().isEmpty()) {
                    connection.setRequestProperty(header.getKey(), String.join("; ", header.getValue()));
                }
            }
            if (request.body != null) {
                connection.setDoOutput(true);
                // Any body is always sent with a JSON content type in this stub, whereas real
                // NoHttp takes the content type from the request.
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            cookies.put(uri, connection.getHeaderFields());
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new Response<>(code, request.parseResponse(connection.getContentType(), readAll(in)), null);
        } catch (Exception e) {
            return new Response<>(-1, null, e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream input = in) {
                byte[] buffer = new byte[8192];
                for (int n; (n = input.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return out.toByteArray();
    }
}
