package cn.jpush.android.core;

import android.content.Context;

import cn.jiguang.connect.SessionManager;
import cn.jiguang.device.PushDeviceHelper;

/** The push module's hold on the session. */
public final class ConnectionManager {
    private static final ConnectionManager instance = new ConnectionManager();

    private ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        return instance;
    }

    /** Once logged in: the keep-alive alarm follows the heartbeat interval the server gave. */
    public void init(Context context) {
        // Arms the alarm again with the interval the server now gave.
        PushDeviceHelper.scheduleAlarm(context);
    }

    public void reconnect(Context context) {
        // Both calls act on the shared SessionManager; the context is not read.
        SessionManager.getInstance().tryConnect();
    }

    public void reset(Context context) {
        SessionManager.getInstance().teardown();
    }
}
