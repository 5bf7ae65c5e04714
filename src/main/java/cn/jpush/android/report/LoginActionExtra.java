/*
 * Supplies extra data for login. beforLogin builds a payload from the context only when the key
 * equals one entry of the table and the code is at least 16, and returns null in every other case.
 */
package cn.jpush.android.report;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.JActionExtra;
import cn.jpush.android.core.LoginDataBuilder;
import cn.jpush.android.util.JLogger;

public class LoginActionExtra extends JActionExtra{

	/**
	 * Holds four entries decoded with their own five-mask cycle.
	 */
	private static final String[] STRINGS;

	// 解码字符串表
	static {
		String[] encoded = {
				"", "", "", ""
		};
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			decoded[index] = decode(encoded[index]);
		}
		STRINGS = decoded;
	}

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int pos = 0;
		while (pos < chars.length) {
			int mask;
			switch (pos % 5) {
				case 0:
					mask = 123;
					break;
				case 1:
					mask = 88;
					break;
				case 2:
					mask = 108;
					break;
				case 3:
					mask = 19;
					break;
				default:
					mask = 8;
					break;
			}
			chars[pos] = (char) (mask ^ chars[pos]);
			pos++;
		}
		return new String(chars).intern();
	}
	
	@Override
	public Object beforLogin(Context context, int code, String key) {
		if(context == null){
			JLogger.print(STRINGS[1], STRINGS[2]);
			return null;
		}
		
		if(TextUtils.isEmpty(key)){
			JLogger.print(STRINGS[1], STRINGS[0]);
			return null;
		}
		
		if(STRINGS[3].equals(key)){
			// A matching key with a code below 16 returns null without building.
			if(code < 16){
				return null;
			}
			
			return LoginDataBuilder.build(context);

		}
		return null;
	}
}
