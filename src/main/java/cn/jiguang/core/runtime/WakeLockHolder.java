/*
 * Holds one process-wide wake lock reference; it never acquires or releases the lock itself.
 */
package cn.jiguang.core.runtime;

import android.os.PowerManager;

/** The SDK's one wake lock. */
public final class WakeLockHolder {
    private static final WakeLockHolder instance = new WakeLockHolder();
    /**
     * Volatile, so a lock set on one thread is seen by the others.
     */
    private volatile PowerManager.WakeLock wakeLock;

    private WakeLockHolder() {
    }

    public static WakeLockHolder getInstance() {
        return instance;
    }

    public PowerManager.WakeLock getWakeLock() {
        return wakeLock;
    }

    public void setWakeLock(PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }
}
