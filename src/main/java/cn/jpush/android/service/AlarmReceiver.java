package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.device.PushDeviceHelper;

/** The heartbeat alarm: re-arms itself and wakes PushService (a heartbeat, or a reconnect when offline). */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Armed again first, so the chain of alarms goes on even if the service fails to start.
        PushDeviceHelper.scheduleAlarm(context);
        // The empty Bundle matters: PushService ignores intents without extras.
        context.startService(new Intent(context, PushService.class).setAction(AlarmReceiver.class.getName())
                .putExtras(new Bundle()));
    }
}
