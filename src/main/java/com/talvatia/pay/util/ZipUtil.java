/*
 * Locates the SDK web package directory under the app's files directory and checks whether paths
 * exist.
 */
package com.talvatia.pay.util;

import android.content.Context;

import java.io.File;

public final class ZipUtil {

	/**
	 * 页面包的安装目录（应用私有目录下的 mobilepaysdk），以 "/" 结尾
	 */
	public static String getRootPath(Context context) {
		return context.getFilesDir().getAbsolutePath() + "/" + AppConfig.New_WEB_FILE_NM_FILE + "/";
	}

	public static boolean isExists(String path) {
		// True for files and directories alike.
		return new File(path).exists();
	}
}
