/*
 * Copies a stream into a file under a directory, creating the directory first.
 */
package com.talvatia.pay.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

	public enum WRITE_STATUS {
		SUCCESS, ERROR
	}

	/**
	 * 把输入流写到 dir + fileName（dir 以 "/" 结尾，没有时创建）；输入流由调用方关闭
	 */
	public static WRITE_STATUS writeToDirFromInput(String dir, String fileName, InputStream in) throws IOException {
		// The mkdirs result is ignored: an existing directory is fine, and a failure shows up when
		// the file is opened.
		new File(dir).mkdirs();
		OutputStream out = new FileOutputStream(dir + fileName);
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		out.close();
		// Reached only after a full copy; read or write errors leave as IOException.
		return WRITE_STATUS.SUCCESS;
	}
}
