/*
 * Hosts a local SDK page in a WebView and bridges it to native code through JsPlugin. The URL
 * comes from the KEY_URL extra and is loaded only if it is a file URL inside ZipUtil.getRootPath;
 * otherwise the screen closes. The page drives the flow through the JSCallBack methods:
 * loadJsFunction calls back into the page, exit closes the screen with or without a failure
 * dialog, and paySuccess reports to FyPay.fyPayCallBack. The back key is handed to the page's
 * PageManager.back.
 */
package com.talvatia.pay.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvatia.pay.FyPay;
import com.talvatia.pay.bean.OrderBean;
import com.talvatia.pay.plugin.JsPlugin;
import com.talvatia.pay.util.DialogUtils;
import com.talvatia.pay.util.ZipUtil;
import com.talvatia.pay.view.FyWebView;
import com.talvatia.pay.view.WebViewLayout;

import java.io.File;

/**
 * 基于WEBView的管理绑卡界面
 * 
 *
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
@SuppressLint("NewApi")
public final class FyWebActivity extends FyBaseActivity implements JsPlugin.JSCallBack {

	public static final String KEY_URL = "key_url";

	private WebViewLayout layout;

	private FyWebView webView;

	private JsPlugin jsInterface;

	/**
	 * 初始化WebView
	 */
	private void initWebView() {

		webView = (FyWebView) layout.getWebView();

		// 页面脚本不能读取其他本地文件
		webView.getSettings().setAllowFileAccessFromFileURLs(false);

		// With no cache, pages are read afresh on each load.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 初始化js插件
		jsInterface = new JsPlugin(this);

		// 关联js 跟 webview
		jsInterface.setJsCallBack(this);

		// Exposes jsInterface to page scripts under JsPlugin.jsInterfaceName; its calls come back
		// to this activity through setJsCallBack.
		webView.addJavascriptInterface(jsInterface, JsPlugin.jsInterfaceName);

		// 加载html文件，只加载 SDK 页面目录里的页面
		String url = getIntent().getExtras().getString(KEY_URL);
		if (isSdkPage(url)) {
			webView.loadUrl(url);
		} else {
			finish();
		}

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Every SSL error cancels the load, whatever its type.
				handler.cancel(); // 拒绝无效证书
			}
		});

	}

	/**
	 * 是否是 SDK 页面目录（ZipUtil.getRootPath）里的本地文件
	 */
	private boolean isSdkPage(String url) {
		// Both paths are canonicalised, so '..' segments are resolved before the prefix test. The
		// trailing separator stops a sibling folder such as pages2 from matching a root named
		// pages. Any exception, for example from a null URL, counts as outside the root.
		try {
			Uri uri = Uri.parse(url);
			return "file".equals(uri.getScheme()) && new File(uri.getPath()).getCanonicalPath()
					.startsWith(new File(ZipUtil.getRootPath(this)).getCanonicalPath() + File.separator);
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void exit(String reason) {

		// A null or blank reason closes the screen silently; otherwise a 支付失败 dialog shows the
		// reason first. Only this screen closes, not the others registered in FyActivityManager.
		if (reason == null || reason.trim().length() == 0) {

			finish();
		} else {
			/**
			 * 支付异常
			 */
			DialogUtils.showDialog(this, reason, "支付失败",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							FyWebActivity.this.finish();
						}
					});

		}

	}

	@Override
	public void giveUpPay() {
		super.giveUpPay();

	}

	@Override
	public void loadJsFunction(String function) {
		webView.loadUrl("javascript:" + function + "()");
	}

	@Override
	public void loadJsFunction(String function, String param) {
		// param is placed between single quotes as is, e.g. ("f", "a") loads javascript:f('a').
		webView.loadUrl("javascript:" + function + "('" + param + "')");
	}

	@Override
	public void loadJsFunction(String function, boolean param) {
		// The boolean goes in unquoted, e.g. javascript:f(true).
		webView.loadUrl("javascript:" + function + "(" + param + ")");
	}

	@Override
	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layout = new WebViewLayout(this);
		setContentView(layout);

		initWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// Back is always consumed here; other keys return false without calling super.
		case KeyEvent.KEYCODE_BACK:
			// 返回键交给页面处理
			loadJsFunction("PageManager.back");
			return true;
		}

		return false;
	}

	@Override
	protected void onResume() {
		// Checked on every resume, so losing the network while away closes the page.
		super.onResume();
		// 检查网络
		if (!checkNetwork()) {
			finish();
		}
	}

	@Override
	public void paySuccess() {
		/**
		 * 支付成功
		 */
		if (FyPay.fyPayCallBack != null) {
			// Success goes out with code 0000 and the OrderBean bundle; the screen closes whether
			// or not a callback is set.
			FyPay.fyPayCallBack.onPayComplete(FyPay.RSP_CODE_SUCCESS,
					FyPay.RSP_DESC_SUCCESS, OrderBean.getInstance().getBundle());
		}
		finish();
	}

	@Override
	public void paySuccess(String reason) {
		/**
		 * 支付成功
		 */
		if (FyPay.fyPayCallBack != null) {
			// This variant passes the page's message through onPayBackMessage instead of a result
			// code.
			FyPay.fyPayCallBack.onPayBackMessage(reason);
		}
		finish();
	}

}
