package cn.jiguang.awake;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Resolves a host name on its own thread, so that the caller can wait with a time limit. */
public final class HostResolveThread extends Thread {
    private final String host;
    private volatile InetAddress address;

    public HostResolveThread(String host) {
        this.host = host;
        // A daemon thread, so a slow lookup does not keep the VM alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            address = InetAddress.getByName(host);
        } catch (UnknownHostException ignored) {
        }
    }

    public InetAddress getAddress() {
        // Null while the lookup runs or when the name did not resolve.
        return address;
    }
}
