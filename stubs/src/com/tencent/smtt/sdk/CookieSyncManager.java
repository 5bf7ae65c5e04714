package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for the X5 engine's CookieSyncManager: nothing to sync; the system WebView keeps its
 * cookies in android.webkit.CookieManager.
 */
public class CookieSyncManager {
    private static final CookieSyncManager INSTANCE = new CookieSyncManager();

    private CookieSyncManager() {
    }

    public static CookieSyncManager createInstance(Context context) {
        return INSTANCE;
    }
}
