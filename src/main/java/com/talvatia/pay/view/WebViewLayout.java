/*
 * Wraps a single FyWebView in a full-size LinearLayout and returns it from getWebView, so callers
 * can load content into it.
 */
package com.talvatia.pay.view;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

public final class WebViewLayout extends LinearLayout
{
	private FyWebView webView;
	private Context mContext;

	public WebViewLayout(Context context)
	{
		super(context);
		mContext = context;
		init();
	}

	private void init()
	{
		setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.FILL_PARENT));
		// The WebView is built with this layout's context, and its LinearLayout params suit this
		// parent.
		webView = new FyWebView(mContext);
		addView(webView);
	}

	public WebView getWebView()
	{
		return webView;
	}
}
