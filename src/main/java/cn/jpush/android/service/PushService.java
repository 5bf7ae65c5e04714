/*
 * Android service that owns the session. onCreate initialises SessionManager and hands it this
 * service, and onStartCommand sorts each start intent by its action. onBind asks the push module's
 * registered JAction for a binder, and onDestroy tears the session down before the service ends.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.jiguang.api.JAction;
import cn.jiguang.api.SdkType;
import cn.jiguang.awake.RegistrationHelper;
import cn.jiguang.connect.SessionManager;

/**
 * Hosts the session. Its requests: no action = connect request (ServiceKeepAlive.wake), the action
 * AlarmReceiver's class name = keep-alive wake-up, any other action = a module's event (e.g. tag/alias).
 */
public class PushService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        SessionManager.getInstance().init(this);
        SessionManager.getInstance().setService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent (as on a sticky restart) or one without extras is ignored, so each sender
        // must attach a Bundle, even an empty one as AlarmReceiver does.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            String action = intent.getAction();
            if (action == null) {
                SessionManager.getInstance().handleConnectRequest(extras);
            } else if (action.equals(AlarmReceiver.class.getName())) {
                SessionManager.getInstance().handleKeepAlive(extras);
            } else {
                SessionManager.getInstance().handleEvent(action, extras);
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        JAction action = RegistrationHelper.getAction(SdkType.JPUSH.name());
        // Gives no binder when no action is registered under the push module's type.
        return action == null ? null : action.getBinderByType(intent.getAction());
    }

    @Override
    public void onDestroy() {
        SessionManager.getInstance().destroy();
        super.onDestroy();
    }
}
