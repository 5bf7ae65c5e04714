package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 engine's WebViewClient: told by the X5 WebView stand-in when its inner system
 * WebView has finished a page.
 */
public class WebViewClient {

    public void onPageFinished(WebView view, String url) {
    }
}
