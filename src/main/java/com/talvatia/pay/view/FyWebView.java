/*
 * Sets up a WebView subclass once, at construction. It fills its parent, runs JavaScript, loads
 * without the cache, allows file access, saves no form data, hides both scrollbars and swallows
 * long presses. It then attaches FyWebChromeClient and FyWebViewClient.
 */
package com.talvatia.pay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * Lint flags setJavaScriptEnabled(true) in init, so the warning is suppressed for the whole class.
 */
@SuppressLint("SetJavaScriptEnabled")
public final class FyWebView extends WebView
{
	private Context mContext;

	public FyWebView(Context context)
	{
		super(context);
		mContext = context;
		init();
	}

	private void init()
	{
		// LinearLayout params only take effect when the parent is a LinearLayout, as WebViewLayout
		// is.
		setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.FILL_PARENT));
		setVerticalScrollbarOverlay(true);
        WebSettings webSet = getSettings();
        webSet.setJavaScriptEnabled(true);  //启用JavaScript
        webSet.setCacheMode(WebSettings.LOAD_NO_CACHE);                //设置缓存模式
        webSet.setAllowFileAccess(true);	//支持文件加载
		//不设置存储表单数据
		webSet.setSaveFormData(false);
		
		setVerticalScrollBarEnabled(false);       //禁用竖直虚拟滚动条
        setHorizontalScrollBarEnabled(false);     //禁用水平虚拟滚动条
        // Returning true consumes the long press, so the WebView's default long-press handling
        // never starts.
        setOnLongClickListener(new OnLongClickListener()   //屏蔽长按事件
		{
			@Override
			public boolean onLongClick(View v)
			{
				return true;
			}
		});

		// Both clients are set last, after the settings they depend on are in place.
		setWebChromeClient(new FyWebChromeClient());
		setWebViewClient(new FyWebViewClient());
	}
}
