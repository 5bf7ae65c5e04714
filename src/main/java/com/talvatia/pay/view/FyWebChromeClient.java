/*
 * Plain WebChromeClient subclass; every callback keeps the platform default.
 */
package com.talvatia.pay.view;

import android.webkit.WebChromeClient;

public class FyWebChromeClient extends WebChromeClient {
}
