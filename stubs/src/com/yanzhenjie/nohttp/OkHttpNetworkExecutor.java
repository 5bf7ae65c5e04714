package com.yanzhenjie.nohttp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for NoHttp's OkHttp network layer: opens a plain java.net HttpURLConnection (OkHttp itself
 * is not on the class path).
 */
public class OkHttpNetworkExecutor implements NetworkExecutor {

    @Override
    public HttpURLConnection open(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }
}
