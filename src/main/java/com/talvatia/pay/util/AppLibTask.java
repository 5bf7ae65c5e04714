/*
 * Downloads one file through HttpDownloader on a background thread. Back on the main thread, on
 * success it unzips the file into savePath, deletes the zip, and tells the handler
 * THREAD_FINISHED. A failed download or unzip sends THREAD_ERROR instead.
 */
package com.talvatia.pay.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.talvatia.pay.http.HttpDownloader;

import java.io.File;

/**
 * APP文件下载异步任务线程
 * 
 */
public class AppLibTask extends AsyncTask<Void, Void, FileUtils.WRITE_STATUS> {
	/**
	 * SD卡下载线程开始
	 */
	public static final int THREAD_BEGIN = 1;
	/**
	 * SD卡下载线程结束
	 */
	public static final int THREAD_FINISHED = 2;

	/**
	 * 文件解压失败
	 */
	public static final int THREAD_ERROR = 3;
	
	private String downLoadUrl = "";
	private String savePath = "";
	private String localFileName = "";
	private Handler handler;

	public AppLibTask(String downLoadUrl, String savePath,
			String localFileName, Handler handler) {
		super();
		this.downLoadUrl = downLoadUrl;
		this.savePath = savePath;
		this.localFileName = localFileName;
		this.handler = handler;
	}

	// 子线程运行
	@Override
	protected FileUtils.WRITE_STATUS doInBackground(Void... params) {
		return HttpDownloader.downFile(downLoadUrl, savePath,
				localFileName);
	}

	// 主线程运行
	@Override
	protected void onPostExecute(FileUtils.WRITE_STATUS result) {
		super.onPostExecute(result);
		Message msg = new Message();
		if (result == FileUtils.WRITE_STATUS.SUCCESS) {
			// 文件下载成功，则解压文件
			File zipFile = new File(savePath + localFileName);
			if (!UnzipHelper.unzip(zipFile, savePath)) {
				msg.what = THREAD_ERROR;
				handler.sendMessage(msg);
			} else {
				// 删除zip文件
				zipFile.delete();
				msg.what = THREAD_FINISHED;
				handler.sendMessage(msg);
			}
		} else {
			msg.what = THREAD_ERROR;
			handler.sendMessage(msg);
		}
	}

}
