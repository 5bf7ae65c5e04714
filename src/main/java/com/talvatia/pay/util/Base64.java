/*
 * Wraps android.util.Base64 with NO_WRAP, so encoded output is one line without line breaks.
 */
package com.talvatia.pay.util;

/**
 * 标准 Base64，编码结果不换行（要拼进 javascript: 地址）
 */
public final class Base64 {

	public static byte[] decode(String s) {
		return android.util.Base64.decode(s, android.util.Base64.NO_WRAP);
	}

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
