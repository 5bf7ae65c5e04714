/*
 * Three AlertDialog helpers: a notice whose OK button only closes it, a confirm dialog that runs
 * onOk on OK and just closes on cancel, and a one-button dialog whose back-key cancel follows
 * cancelable.
 */
package com.talvatia.pay.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * SDK 的提示框
 */
public final class DialogUtils {

	/**
	 * 提示，"确定" 关闭
	 */
	public static void showDialog(Context context, String msg) {
		// A button with a null listener still closes the dialog when tapped.
		new AlertDialog.Builder(context).setTitle("提示").setMessage(msg).setPositiveButton("确定", null).show();
	}

	/**
	 * 确认框："确定" 执行 onOk，"取消" 关闭
	 */
	public static void showDialog(Context context, String msg, String title, DialogInterface.OnClickListener onOk) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton("确定", onOk)
				.setNegativeButton("取消", null).show();
	}

	/**
	 * 只有一个按钮 "确定"，执行 onOk
	 */
	public static void showDialogOneBtn(Context context, String msg, String title, boolean cancelable,
			DialogInterface.OnClickListener onOk) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(cancelable)
				.setPositiveButton("确定", onOk).show();
	}
}
