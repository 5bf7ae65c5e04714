/*
 * Keeps one native push connection open on a background thread and passes each packet it receives
 * to PushDispatcher. run() opens a native handle, copies fetched server settings into
 * ConnectControl, connects, then registers and logs in through connectWithRetry, and reads packets
 * until it is stopped or a receive fails. Results go back to the owner as messages on the supplied
 * Handler. The handle sits in the static connHandle, so other code can see it, while stop() may be
 * called from another thread and sets the volatile stopped flag that every loop checks.
 */
package cn.jiguang.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jiguang.core.SdkInfo;
import cn.jiguang.awake.AwakeReporter;
import cn.jiguang.awake.ConnectHelper;
import cn.jiguang.awake.SdkStatusManager;
import cn.jiguang.core.config.ConnectControl;
import cn.jiguang.core.message.push.handler.PushDispatcher;
import cn.jiguang.core.utils.DeviceInfo;
import cn.jiguang.core.utils.TaskExecutor;
import cn.jiguang.device.PushDeviceHelper;
import cn.jiguang.log.Logger;
import cn.jiguang.service.Protocol;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class ConnectionThread implements Runnable {

    /**
     * Filled once by the static block below; index 11 supplies the log tag for nearly every
     * message in this class.
     */
    private static final String[] STRINGS;
    /**
     * Zero means there is no native connection; every close and stop path checks for zero first.
     */
    public static AtomicLong connHandle = new AtomicLong(0L);
    /**
     * Set to true only around the Protocol.Close call in closeConnection.
     */
    public static AtomicBoolean closing = new AtomicBoolean(false);
    /**
     * True from construction; start() submits work only while it is true, and both stop() and
     * closeConnection clear it.
     */
    private boolean running;
    private volatile boolean stopped = false;
    private Context context;
    private ExecutorService executor;
    private Handler handler;

    public ConnectionThread(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        running = true;
    }

    /**
     * Returns true only when login returns 0 with a nonzero handle and SdkStatusManager reports an
     * active SDK. Only login result 108 uses up an attempt and loops. With attempts 2 and two 108
     * results, attempts goes 2, 1, 0, and the zero branch returns false.
     */
    private boolean connectWithRetry(int attempts) {
        while (!this.stopped) {
            if (attempts > 0) {
                Logger.w(STRINGS[11], STRINGS[25] + attempts);
                boolean ready;
                // Registration runs only when ConnectControl says the device is not registered
                // yet; a failed registration ends the attempt at once.
                if (!ConnectControl.isRegistered()) {
                    if (!ConnectHelper.registerDevice(this.context, connHandle.get())) {
                        if (!ConnectControl.shouldRetryRegister()) {
                            Logger.i(STRINGS[11], STRINGS[22]);
                        } else {
                            Logger.i(STRINGS[11], STRINGS[24]);
                            this.handler.sendEmptyMessageDelayed(1001, 100);
                        }
                        // The handle is closed before returning so a failed registration does not
                        // leave the connection open.
                        closeConnection();
                        ready = false;
                    } else if (ConnectHelper.hasPendingEvent()) {
                        // The pending event is cleared first so message 1031 is posted once per
                        // event.
                        ConnectHelper.clearPendingEvent();
                        this.handler.sendEmptyMessageDelayed(1031, 100);
                        ready = true;
                    } else {
                        ready = true;
                    }
                } else {
                    ready = true;
                }
                if (ready) {
                    // A negative result fails without a message, a positive result is a code the
                    // owner receives as arg1 of message 7306, and zero means success.
                    int result = ConnectHelper.login(this.context, connHandle.get());
                    long handle;
                    if (result < 0) {
                        return false;
                    }
                    if (result > 0) {
                        handle = connHandle.get();
                        Logger.i(STRINGS[11], STRINGS[26] + result);
                        ConnectHelper.sendWithData(Message.obtain(this.handler, 7306, result, 0), handle);
                        // Any positive code except 108 is final; 102 also resets registration and
                        // posts 1003, so the next connection registers again.
                        if (result != 108) {
                            if (result == 102) {
                                ConnectControl.resetRegistration();
                                this.handler.sendEmptyMessageDelayed(1003, 100);
                            }
                            return false;
                        }
                        // try the login again with one attempt less
                        PushDeviceHelper.resetDeviceState(this.context);
                        attempts--;
                        continue;
                    } else if (0 != connHandle.get()) {
                        handle = connHandle.get();
                        Logger.dd(STRINGS[11], STRINGS[23] + handle);
                        ConnectHelper.sendWithData(Message.obtain(this.handler, 7304), handle);
                        if (SdkStatusManager.getInstance().hasActiveSdk(this.context)) {
                            return true;
                        }
                        Logger.d(STRINGS[11], STRINGS[21]);
                        return false;
                    } else {
                        Logger.ee(STRINGS[11], STRINGS[28]);
                        return false;
                    }
                }
                return false;
            }
            Logger.d(STRINGS[11], STRINGS[27]);
            return false;
        }
        return false;
    }

    /**
     * Protocol.Close returns the handle value that is written back into connHandle. running is
     * cleared even if Close throws. Message 7301 carries the handle as it stands after the close.
     * With a zero handle only a warning is logged and running stays as it was.
     */
    private void closeConnection() {
        Logger.d(STRINGS[11], STRINGS[20] + connHandle.get());
        if (0 != connHandle.get()) {
            try {
                closing.set(true);
                connHandle.set(Protocol.Close(connHandle.get()));
                Logger.d(STRINGS[11], STRINGS[17] + connHandle.get());
                closing.set(false);
            } catch (Exception e) {
                Logger.w(STRINGS[11], STRINGS[19], e);
            }
            this.running = false;
            if (SdkStatusManager.getInstance().hasJMessageOrJPush()) {
                ConnectHelper.sendWithData(Message.obtain(this.handler, 7301), connHandle.get());
            }
            return;
        }
        Logger.w(STRINGS[11], STRINGS[18]);
    }

    // decodes the string table; each char is XOR-ed with a five-value rotating key
    static {
        String[] encoded = new String[]{
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                ""
        };
        // Each entry is rebuilt character by character with a key chosen by position modulo 5, so
        // positions 0, 5 and 10 share one key.
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            while (pos < chars.length) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 34;
                        break;
                    case 1:
                        key = 107;
                        break;
                    case 2:
                        key = 45;
                        break;
                    case 3:
                        key = 116;
                        break;
                    default:
                        key = 95;
                        break;
                }
                chars[pos] = (char) (key ^ chars[pos]);
                pos++;
            }
            // Interning makes equal decoded strings share one instance.
            decoded[index] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    /**
     * Both flags are set before the native stop call, so run() sees stopped as soon as its current
     * native call returns.
     */
    public final void stop() {
        Logger.d(STRINGS[11], STRINGS[30] + connHandle.get());
        this.stopped = true;
        this.running = false;
        if (this.connHandle.get() != 0) {
            Protocol.Stop(this.connHandle.get());
        }
    }

    /**
     * Synchronized with release(); each call that finds running true creates a fresh single-thread
     * executor, and a rejected submission marks the thread stopped.
     */
    public final synchronized void start() {
        if (this.running) {
            this.executor = Executors.newSingleThreadExecutor();
            try {
                this.executor.execute(this);
            } catch (RejectedExecutionException e) {
                Logger.e(STRINGS[11], STRINGS[29] + e);
                stop();
            }
        }
    }

    /**
     * Stops the connection before shutting down the shared TaskExecutor and this instance's
     * executor.
     */
    public final synchronized void release() {
        stop();
        TaskExecutor.getInstance().destroy();
        TaskExecutor.shutdownExecutor(this.executor);
    }

    public final boolean isStopped() {
        return this.stopped;
    }

    public final boolean isRunning() {
        return this.running;
    }

    @Override
    public final void run() {
        Logger.v(STRINGS[11], STRINGS[10] + Thread.currentThread().getId());
        DeviceInfo.getInstance().init(this.context);
        try {
            // UnsatisfiedLinkError means the native method could not be linked; run returns
            // without closing because no handle was created.
            this.connHandle.set(Protocol.InitConn());
            Logger.w(STRINGS[11], STRINGS[6] + this.connHandle.get());
        } catch (UnsatisfiedLinkError e) {
            Logger.v(STRINGS[11], STRINGS[8], e);
            return;
        }
        // info may be null or hold no addresses, and then no settings are applied. Index 1 gives
        // host and port and index 2 gives the report address. With two addresses, ip and port are
        // set and the missing report address is logged.
        ConnectionInfo info = ConnectHelper.fetchConnectionInfo(this.context);
        if (info != null) {
            int length = info.addresses.size();
            if (length != 0) {
                ConnectControl.setConfig(info.config);
                if (length > 1) {
                    try {
                        ServerAddress serverAddress = new ServerAddress(info.addresses.get(1));
                        ConnectControl.setIp(serverAddress.host);
                        ConnectControl.setPort(serverAddress.port);
                    } catch (Exception e) {
                        Logger.d(STRINGS[9], STRINGS[14], e);
                    }
                } else {
                    Logger.e(STRINGS[9], STRINGS[16]);
                }
                if (length > 2) {
                    AwakeReporter.recordAddress(info.addresses.get(2));
                    ConnectControl.setReportAddress(info.addresses.get(2));
                } else {
                    Logger.e(STRINGS[9], STRINGS[5]);
                }
                if (info.extra != null) {
                    ConnectControl.setExtra(info.extra);
                }
            }
        }
        if (!this.stopped) {
            // The connection helper receives this instance along with the handle and the fetched
            // info.
            if (ConnectHelper.connectWithInfo(this, this.connHandle.get(), info)) {
                int received;
                if (connectWithRetry(2)) {
                    // One 8192-byte buffer is reused, and each packet is copied into an array of
                    // exactly the received length, so the dispatcher never sees bytes left over
                    // from an earlier, longer packet.
                    byte[] buffer = new byte[8192];
                    while (!this.stopped) {
                        Logger.d(STRINGS[11], STRINGS[0]);
                        received = Protocol.RecvPush(this.connHandle.get(), buffer, 86400);
                        Logger.d(STRINGS[11], new StringBuilder(STRINGS[15]).append(received).append(STRINGS[4])
                                .append(this.connHandle.get()).append(STRINGS[12])
                                .append(SdkInfo.version).toString());
                        if (0 != this.connHandle.get()) {
                            // A result of -994 is logged and reading goes on; any other zero or
                            // negative result ends the loop and leads to the close below.
                            if (received <= 0) {
                                if (received != -994) {
                                    Logger.d(STRINGS[11], STRINGS[1] + received);
                                    break;
                                }
                                Logger.w(STRINGS[11], STRINGS[2]);
                            } else {
                                byte[] packet = new byte[received];
                                System.arraycopy(buffer, 0, packet, 0, received);
                                PushDispatcher.dispatch(this.context, packet);
                            }
                        } else {
                            // The handle became zero during reading, so run returns without
                            // calling closeConnection.
                            Logger.e(STRINGS[11], STRINGS[3]);
                            return;
                        }
                    }
                    if (this.stopped) {
                        Logger.d(STRINGS[11], STRINGS[13] + this.connHandle.get());
                    }
                    // The close is reached whether the loop ended because of stop() or because a
                    // receive failed.
                    closeConnection();
                } else {
                    closeConnection();
                }
            } else {
                closeConnection();
            }
        } else {
            // stop() was called before connecting began, so only the close runs.
            Logger.ee(STRINGS[11], STRINGS[7]);
            closeConnection();
        }
    }
}
