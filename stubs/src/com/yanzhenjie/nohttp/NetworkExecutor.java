package com.yanzhenjie.nohttp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for NoHttp's NetworkExecutor: the network layer that opens the connection for a request.
 */
public interface NetworkExecutor {
    HttpURLConnection open(URL url) throws IOException;
}
