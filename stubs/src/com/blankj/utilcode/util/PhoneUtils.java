package com.blankj.utilcode.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Stand-in for utilcode's PhoneUtils: the device id from the TelephonyManager, or "" where the
 * platform refuses it.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    public static String getIMEI() {
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm == null ? "" : tm.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }
}
