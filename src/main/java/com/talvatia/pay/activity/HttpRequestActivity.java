/*
 * Base class for screens that post to the server with themselves as the HttpInterface listener;
 * sendRequest stops early when checkNetwork fails.
 */
package com.talvatia.pay.activity;

import android.os.Bundle;

import com.talvatia.pay.http.HttpClient;
import com.talvatia.pay.http.HttpInterface;
import com.talvatia.pay.http.HttpResponse;
import com.talvatia.pay.util.DialogUtils;

import java.util.HashMap;

/**
 * Activity 基抽象类
 * 
 * 
 */
public abstract class HttpRequestActivity extends FyBaseActivity implements
		HttpInterface {

	protected enum REQUEST_TYPE {
		QUERY, PAY
	};

	protected REQUEST_TYPE reqType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected final void sendRequest(String url,
			HashMap<String, String> paramsPostMap, HttpRequestActivity activity,
			String token) {

		if (!checkNetwork()) {
			return;
		}

		HttpClient.getXMLWithPostUrl(url, paramsPostMap, activity);
	}

	@Override
	public void requestFailed(HttpResponse response) {
		// A status of 0 gets the network message; any other value is shown as its code, e.g. 500
		// gives 请求失败，错误代码:500.
		int httpStatus = response.getHttpStatus();
		DialogUtils
				.showDialog(this, httpStatus != 0 ? "请求失败，错误代码:"
						+ httpStatus : "请求失败，网络不给力");
	}
}
