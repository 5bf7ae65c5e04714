/*
 * Reports the type of the active network from ConnectivityManager.
 */
package com.talvatia.pay.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

	/**
	 * 当前网络类型（ConnectivityManager.TYPE_*），没有可用网络时为 -1
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// A missing active network and one that is not yet connected both give -1.
		return info == null || !info.isConnected() ? -1 : info.getType();
	}
}
