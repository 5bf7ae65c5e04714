/*
 * Hashes a file's bytes with MD5, reading 4 KB at a time.
 */
package com.talvatia.pay.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class MD5Util {

	/**
	 * 文件内容的 MD5，32 位小写十六进制；目录或读不了的文件为 null
	 */
	public static String getFileMD5(File file) {
		// Directories and missing paths return null without opening anything.
		if (!file.isFile()) {
			return null;
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				digest.update(buffer, 0, n);
			}
			in.close();
			// The unsigned digest is padded to 32 hex digits so leading zeros survive; any read
			// error returns null.
			return String.format("%032x", new BigInteger(1, digest.digest()));
		} catch (Exception e) {
			return null;
		}
	}
}
