/*
 * Builds random strings from a fixed alphabet using SecureRandom.
 */
package com.talvatia.pay.util;

import java.security.SecureRandom;

public final class KeyUtilRandom {

	public enum TYPE {
		/**
		 * 大小写字母、数字和符号
		 */
		LETTER_CAPITAL_NUMBER_SIGN("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!@#$%^&*");

		private final String chars;

		TYPE(String chars) {
			this.chars = chars;
		}
	}

	/**
	 * len 个随机取自 type 的字符
	 */
	public static String getRandom(int len, TYPE type) {
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < len; i++) {
			// Each character is drawn uniformly from the 70-character set; a len of 0 or less
			// gives an empty string.
			sb.append(type.chars.charAt(random.nextInt(type.chars.length())));
		}
		return sb.toString();
	}
}
