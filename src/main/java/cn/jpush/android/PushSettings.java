package cn.jpush.android;

import android.content.Context;

import cn.jiguang.api.MultiSpHelper;

/** The user's push schedule (days, then hours); none unless one was saved. */
public final class PushSettings {

    private PushSettings() {
    }

    public static String getSchedule(Context context) {
        // Keyed by this class's name; null when no schedule was saved.
        return MultiSpHelper.getString(context, PushSettings.class.getName(), null);
    }
}
