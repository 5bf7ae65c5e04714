/*
 * Plain WebViewClient subclass; every callback keeps the platform default.
 */
package com.talvatia.pay.view;

import android.webkit.WebViewClient;

public class FyWebViewClient extends WebViewClient {
}
