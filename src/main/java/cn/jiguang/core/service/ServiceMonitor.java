/*
 * Registers one shared receiver for connectivity broadcasts. It asks the session manager to
 * connect whenever a broadcast doesn't report a loss of all connectivity. init registers it once,
 * and release unregisters it from the same context, after which init can register it again.
 */
package cn.jiguang.core.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.jiguang.connect.SessionManager;

/** Watches connectivity while the session lives, and asks it to connect when a network comes. */
public final class ServiceMonitor extends BroadcastReceiver {
    private static final ServiceMonitor instance = new ServiceMonitor();
    /**
     * The context the receiver was registered with; null means it is not registered.
     */
    private static Context registeredWith;

    private ServiceMonitor() {
    }

    public static ServiceMonitor getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if (registeredWith == null) {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registeredWith = context;
        }
    }

    public static synchronized void release() {
        if (registeredWith != null) {
            registeredWith.unregisterReceiver(instance);
            registeredWith = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the extra counts as connected, because the default is false.
        if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            SessionManager.getInstance().tryConnect();
        }
    }
}
