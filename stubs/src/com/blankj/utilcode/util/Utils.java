package com.blankj.utilcode.util;

import android.app.Application;

/**
 * Stand-in for utilcode's Utils: keeps the application that the other utilcode stand-ins work with.
 */
public final class Utils {
    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
