package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * Stand-in for NoHttp's entry point: initialize keeps the settings and starts a fresh cookie jar
 * (java.net.CookieManager, accept all), shared by every queue made afterwards.
 */
public final class NoHttp {
    private static Config config = new Config();
    private static CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    private NoHttp() {
    }

    public static void initialize(Context context, Config config) {
        NoHttp.config = config;
        // Cookies stay in memory and are dropped on each initialize; NoHttp's default
        // DBCookieStore keeps them in a database.
        cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    }

    /** The settings of the latest initialize (of this run of the app). */
    public static Config config() {
        return config;
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue(config, cookieManager);
    }

    public static class Config {
        private int connectTimeout = 10000;
        private int readTimeout = 10000;
        private NetworkExecutor networkExecutor = new OkHttpNetworkExecutor();

        public Config setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Config setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Config setNetworkExecutor(NetworkExecutor networkExecutor) {
            this.networkExecutor = networkExecutor;
            return this;
        }

        public int getConnectTimeout() {
            return connectTimeout;
        }

        public int getReadTimeout() {
            return readTimeout;
        }

        public NetworkExecutor getNetworkExecutor() {
            return networkExecutor;
        }
    }
}
