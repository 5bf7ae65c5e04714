package com.yanzhenjie.nohttp.tools;

/**
 * Stand-in for NoHttp's HeaderUtil: the longest cookie lifetime, one hundred years in milliseconds.
 */
public final class HeaderUtil {

    private HeaderUtil() {
    }

    public static long getMaxExpiryMillis() {
        return 100L * 365 * 24 * 60 * 60 * 1000;
    }
}
