package cn.jiguang.core;

import android.content.Context;

/** What JPushInterface.init learns about the app, and what registration hands out; cn.jpush.android.PushConfig shares it. */
public class SdkInfo {
    /**
     * Null until init. Until then ConnectControl neither reads nor writes preferences, and
     * ManagerHub falls back to this.
     */
    public static Context appContext;
    public static String packageName;
    public static String appKey;
    public static String metaDataValue;
    public static String tagPrefix;
    public static boolean jobSchedulerEnabled;
    public static boolean serviceInMainProcess;
    public static long uid;
    public static String userCode;
    public static int version;

    protected SdkInfo() {
    }
}
