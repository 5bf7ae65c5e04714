package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jiguang.api.SdkType;
import cn.jiguang.connect.SessionManager;

/** System and SDK broadcasts go to the push module (ActionDispatcher.handleMessage). */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast is passed on unfiltered, under the push module's name.
        SessionManager.postEvent(SdkType.JPUSH.name(), intent);
    }
}
