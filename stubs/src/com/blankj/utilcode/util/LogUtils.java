package com.blankj.utilcode.util;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for utilcode's LogUtils: error-level logging to logcat.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void e(Object... contents) {
        Log.e("LogUtils", contents.length == 1 ? String.valueOf(contents[0]) : Arrays.toString(contents));
    }
}
