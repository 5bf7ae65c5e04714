package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 engine's WebSettings: passes each setting to the inner system WebView's
 * settings.
 */
public class WebSettings {
    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }
}
