/*
 * Gives the same digest as EncryptUtils.md5Encrypt, to which it delegates.
 */
package com.talvatia.pay.util;

public final class MD5UtilString {

	/**
	 * 字符串的 MD5，32 位小写十六进制
	 */
	public static String MD5Encode(String origin) {
		return EncryptUtils.md5Encrypt(origin);
	}
}
