package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for the X5 engine's QbSdk: there is no X5 core here, so initialisation reports at once
 * that the system WebView is used.
 */
public class QbSdk {

    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
