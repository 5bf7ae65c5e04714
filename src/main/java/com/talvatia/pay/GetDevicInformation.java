/*
 * Reads two device identifiers: the wlan0 hardware address as colon-separated hex, and the
 * Settings.Secure ANDROID_ID.
 */
package com.talvatia.pay;

import android.content.Context;
import android.provider.Settings;

import java.net.NetworkInterface;

/**
 * 设备信息
 */
public final class GetDevicInformation {

	/**
	 * wlan0 的 MAC 地址；取不到时（Android 6 起的常态）为 02:00:00:00:00:00
	 */
	public static String getDevMac(Context context) {
		try {
			NetworkInterface wlan = NetworkInterface.getByName("wlan0");
			byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
			if (mac != null) {
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					// %02x prints each byte as two lowercase hex digits, negative bytes included,
					// e.g. -1 becomes "ff"; colons go only between bytes.
					sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
				}
				return sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when the interface or its address is missing, or when any exception occurs.
		return "02:00:00:00:00:00";
	}

	/**
	 * 设备标识 ANDROID_ID
	 */
	public static String getDevSn(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
