/*
 * Base activity for the SDK screens. On create it rejects an empty intent action and registers
 * itself with FyActivityManager; when the system destroys it without finishing, it unregisters. It
 * offers a network check, an extras-based caller check, and a give-up dialog that reports
 * cancellation through FyPay.fyPayCallBack and closes every registered screen.
 */
package com.talvatia.pay.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.talvatia.pay.FyPay;
import com.talvatia.pay.bean.OrderBean;
import com.talvatia.pay.util.DialogUtils;
import com.talvatia.pay.util.NetworkUtil;

import java.util.HashMap;

/**
 * <p>
 * Activity 基类
 * </p>
 * 
 * 
 */
public abstract class FyBaseActivity extends Activity {

	public static final String ACTION_PAY = "com.talvatia.pay.action_pay";

	protected static final String FROM_ACTIVITY = "from_activity";

	/**
	 * Static, so values put here are shared by all screens for the life of the process.
	 */
	private static HashMap<String, String> dataMap = new HashMap<String, String>();

	/**
	 * 检查回调是否为空
	 */
	private void checkCallBackIsNull() {
		if (FyPay.fyPayCallBack == null) {

			DialogUtils.showDialogOneBtn(this, "操作超时，请重新支付", "提示", false,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();
							FyActivityManager.finishAll();
						}
					});
		}
	}

	private void checkRequestAction() {
		String action = getIntent().getAction();
		// Only an empty string is rejected; an intent with no action (null) passes.
		if ("".equals(action)) {
			throw new IllegalArgumentException("illegal request");
		}
	}

	public static void putMap(String key, String value) {

		dataMap.put(key, value);
	}

	/**
	 * 检查网络是否可用
	 */
	protected final boolean checkNetwork() {
		// A getNetworkType result of -1 counts as no connection. The toast is shown, and the
		// caller decides what to do with false.
		if (NetworkUtil.getNetworkType(this) == -1) {

			Toast.makeText(this, "网络不可用，请链接互联网", Toast.LENGTH_SHORT).show();
			return false;

		} else {
			return true;
		}
	}

	protected void checkReqIllegal(String key) {
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry FROM_ACTIVITY equal to key; missing extras also throw.
		if (extras == null || !key.equals(extras.getString(FROM_ACTIVITY))) {
			throw new IllegalArgumentException();
		}
	}

	public void giveUpPay() {

		DialogUtils.showDialog(this, "放弃支付？", "提示",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						/**
						 * 通知用户取消支付
						 */
						if (FyPay.fyPayCallBack != null) {
							// Cancel is reported with code 0001 and the order Bundle held by
							// OrderBean, before any screen closes.
							FyPay.fyPayCallBack.onPayComplete(
									FyPay.RSP_CODE_CANCEL,
									FyPay.RSP_DESC_CANCEL,
									OrderBean.getInstance().getBundle());
						}
						finish();
						FyActivityManager.finishAll();
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 非法启动判断
		checkRequestAction();
		FyActivityManager.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!isFinishing()) { // 如果没有点击退出按钮,而是系统回收资源
			FyActivityManager.removeActivity(this.getClass());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
