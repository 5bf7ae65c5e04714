package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.connect.ServiceKeepAlive;

/** Lets another app wake the push service, when the component check allowed it. */
public class DaemonService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (JCoreInterface.canLaunchStoppedService()) {
            ServiceKeepAlive.wake(this);
        }
        // Stops at once whether or not the wake ran.
        stopSelf(startId);
        // No restart after a kill, so there is never a redelivery with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
