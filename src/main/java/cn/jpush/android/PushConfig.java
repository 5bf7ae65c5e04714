package cn.jpush.android;

import android.content.Context;

import cn.jiguang.api.SdkType;
import cn.jiguang.core.SdkInfo;
import cn.jpush.android.report.ActionDispatcher;

/** The push layer's view of SdkInfo: the module it registers as and the category its broadcasts carry. */
public final class PushConfig extends SdkInfo {
    /**
     * The same name init registers the ActionDispatcher under.
     */
    public static final String SDK_TYPE = SdkType.JPUSH.name();
    /**
     * Sent as the action of every packet (ServiceHelper.send).
     */
    public static final String SDK_ACTION = ActionDispatcher.class.getName();
    /** the app's package name, set by JPushInterface.init */
    public static String CATEGORY;

    private PushConfig() {
    }

    /** true once JPushInterface.init has run in this process */
    public static boolean isEnabled(Context context) {
        // appContext is set by JPushInterface.init; nothing else is checked.
        return appContext != null;
    }
}
