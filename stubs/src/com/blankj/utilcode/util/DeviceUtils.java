package com.blankj.utilcode.util;

import android.os.Build;
import android.provider.Settings;

/**
 * Stand-in for utilcode's DeviceUtils: the device model and the ANDROID_ID setting.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    public static String getAndroidID() {
        return Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
