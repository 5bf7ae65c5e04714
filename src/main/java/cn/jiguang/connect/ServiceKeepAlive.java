package cn.jiguang.connect;

import android.content.Context;
import android.content.Intent;

import cn.jiguang.device.PushDeviceHelper;
import cn.jpush.android.service.PushService;

/** Keeps the push service coming back: the heartbeat alarm while enabled, and the service's connect request. */
public final class ServiceKeepAlive {

    private ServiceKeepAlive() {
    }

    public static void setEnabled(Context context, boolean enabled) {
        if (enabled) {
            PushDeviceHelper.scheduleAlarm(context);
        } else {
            PushDeviceHelper.cancelAlarm(context);
        }
    }

    /** Starts PushService with the connect request that SessionManager.handleConnectRequest reads. */
    public static void wake(Context context) {
        Intent intent = new Intent(context, PushService.class);
        // The key and the enum name must match what SessionManager.handleConnectRequest reads.
        intent.putExtra(SessionManager.strings[16], TriggerType.a.name());
        context.startService(intent);
    }
}
