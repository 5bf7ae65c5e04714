package cn.jiguang.service;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The connection layer over plain Java sockets. A handle names one TCP connection; a packet is framed by
 * its first two bytes, the total length (bit 15 only marks an encrypted body).
 */
public final class Protocol {
    /**
     * Starts at 0 and only goes up, so 0 is never issued and can mean "no handle".
     */
    private static final AtomicLong lastHandle = new AtomicLong();
    private static final Map<Long, Socket> sockets = new ConcurrentHashMap<>();

    private Protocol() {
    }

    /** A new, unconnected handle (never 0). */
    public static long InitConn() {
        long handle = lastHandle.incrementAndGet();
        sockets.put(handle, new Socket());
        return handle;
    }

    /** Connects the handle; 0 when connected. */
    public static int InitPush(long handle, String host, int port) {
        Socket socket = sockets.get(handle);
        if (socket == null) {
            return -1;
        }
        try {
            // Waits at most 10 seconds. On failure the socket is swapped only if the handle still
            // maps to it, so a handle closed in the meantime is not brought back.
            socket.connect(new InetSocketAddress(host, port), 10000);
            return 0;
        } catch (IOException | IllegalArgumentException e) {
            // a socket that failed to connect can't be used again
            sockets.replace(handle, socket, new Socket());
            return -1;
        }
    }

    /** Sends one whole packet; -991 on failure. */
    public static int SendData(long handle, byte[] packet, int flags) {
        try {
            // An unknown handle fails here with a NullPointerException and also gives -991; the
            // packet is written exactly as given, already framed.
            OutputStream out = sockets.get(handle).getOutputStream();
            out.write(packet);
            out.flush();
            return 0;
        } catch (IOException | NullPointerException e) {
            return -991;
        }
    }

    /** Reads one whole packet into buffer (cut to its size); the byte count, -994 on timeout, -1 when closed. */
    public static int RecvPush(long handle, byte[] buffer, int timeoutSeconds) {
        Socket socket = sockets.get(handle);
        if (socket == null) {
            return -1;
        }
        try {
            // Seconds converted to milliseconds; 0 waits without limit.
            socket.setSoTimeout(timeoutSeconds * 1000);
            // DataInputStream adds no buffering, so no bytes are lost between calls.
            DataInputStream in = new DataInputStream(socket.getInputStream());
            int head = in.readUnsignedShort();
            // The length counts its own two bytes: head 0x8030 is an encrypted packet of 48 bytes,
            // so 46 more are read.
            int length = head & 0x7FFF;
            if (length < 2) {
                return -1;
            }
            byte[] packet = new byte[length];
            // The length bytes are put back so the buffer holds the whole packet, as PacketParser
            // expects.
            packet[0] = (byte) (head >> 8);
            packet[1] = (byte) head;
            in.readFully(packet, 2, length - 2);
            // A longer packet is still read whole, keeping the stream aligned, but only its first
            // buffer.length bytes are kept.
            int count = Math.min(length, buffer.length);
            System.arraycopy(packet, 0, buffer, 0, count);
            return count;
        } catch (SocketTimeoutException e) {
            return -994;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Sends the login packet and reads the reply into response; 0 when a reply came. */
    public static int LogPush(long handle, byte[] response, byte[] request, int flags) {
        if (SendData(handle, request, flags) != 0) {
            return -991;
        }
        // Waits up to 30 seconds; any reply gives 0, a timeout -994, a closed connection -1.
        int count = RecvPush(handle, response, 30);
        return count > 0 ? 0 : count;
    }

    /** Closes and forgets the handle; the new handle is 0. */
    public static long Close(long handle) {
        // Stop runs before remove because it looks the socket up by handle.
        Stop(handle);
        sockets.remove(handle);
        return 0;
    }

    /** Closes the socket, which ends a blocked RecvPush. */
    public static void Stop(long handle) {
        Socket socket = sockets.get(handle);
        if (socket != null) {
            try {
                // The handle stays mapped, so later calls on it fail with -991 or -1 until Close.
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
