/*
 * Keeps a local copy of the SDK's web package in step with the server. unfirstInit fetches the
 * version file on a worker thread and posts the result to a main-looper handler. When the version
 * differs from the stored one, handleMessage starts an AppLibTask download into
 * ZipUtil.getRootPath; on THREAD_FINISHED it stores the new version, and on every message that
 * doesn't start a download it resets UPDATE_FLAG to "0". firstInit marks an update as running and
 * resets the stored version before the check.
 */
package com.talvatia.pay.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talvatia.pay.http.HttpConfig;
import com.talvatia.pay.http.HttpDownloader;

import org.json.JSONObject;

import java.io.InputStream;

/**
 * 安装、更新 SDK 页面：服务器 version.json 的版本与已装的不同时，由 AppLibTask 下载 mobilepaysdk.zip
 * 解压到 ZipUtil.getRootPath；下载、解压期间 UPDATE_FLAG 为 "2"
 */
public final class InstallHandler extends Handler {

	private static String UPDATE_FLAG = "0";

	private final Context context;

	private String version;

	private InstallHandler(Context context) {
		super(Looper.getMainLooper());
		// Keeps the application context, so a handler that outlives its caller doesn't hold on to
		// an activity.
		this.context = context.getApplicationContext();
	}

	public static String getUPDATE_FLAG() {
		return UPDATE_FLAG;
	}

	/**
	 * 首次安装
	 */
	public static void firstInit(Context context) {
		UPDATE_FLAG = "2";
		AppConfig.setData(context, AppConfig.VERSION, "");
		unfirstInit(context);
	}

	/**
	 * 检查更新
	 */
	public static void unfirstInit(Context context) {
		final InstallHandler handler = new InstallHandler(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = HttpDownloader.getInputStreamFromUrl(HttpConfig.getInstance().getServerUrl() + AppConfig.VERSION);
					String version = new JSONObject(HttpDownloader.inputStream2String(in)).getString("version");
					in.close();
					// The version string travels in msg.obj; any fetch or parse failure sends
					// THREAD_ERROR instead.
					handler.obtainMessage(AppLibTask.THREAD_BEGIN, version).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(AppLibTask.THREAD_ERROR);
				}
			}
		}).start();
	}

	@Override
	public void handleMessage(Message msg) {
		// A matching version falls through and resets the flag, so nothing is downloaded.
		if (msg.what == AppLibTask.THREAD_BEGIN && !msg.obj.equals(AppConfig.getData(context, AppConfig.VERSION))) {
			UPDATE_FLAG = "2";
			// Kept until the download finishes, so the stored version changes only on
			// THREAD_FINISHED.
			version = (String) msg.obj;
			new AppLibTask(HttpConfig.getInstance().getServerUrl() + AppConfig.New_WEB_FILE_NM,
					ZipUtil.getRootPath(context), AppConfig.New_WEB_FILE_NM, this).execute();
			// Returns early so that the flag stays "2" while the download runs.
			return;
		}
		if (msg.what == AppLibTask.THREAD_FINISHED) {
			AppConfig.setData(context, AppConfig.VERSION, version);
		}
		UPDATE_FLAG = "0";
	}
}
