/*
 * Maps a null string to an empty one and leaves other strings unchanged.
 */
package com.talvatia.pay.util;

public final class FyUtil {

	/**
	 * null 变成 ""
	 */
	public static String notNullValue(String value) {
		return value == null ? "" : value;
	}
}
