package com.socks.library;

import android.util.Log;

/**
 * Stand-in for KLog: error-level logging of any object (null included) to logcat.
 */
public class KLog {

    public static void e(Object msg) {
        Log.e("KLog", String.valueOf(msg));
    }
}
