/*
 * Exercises Protocol's native-style connection calls against a loopback ServerSocket in order:
 * connect, framed receive, send, stop and close, checking the return code of each step.
 */
package cn.jiguang.service;

import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class ProtocolTest {

    @Test
    public void packetsAreFramedByTheirLengthAndAReceiveEndsOnTimeoutOrStop() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            long handle = Protocol.InitConn();
            assertEquals(0, Protocol.InitPush(handle, server.getInetAddress().getHostAddress(), server.getLocalPort()));
            Socket peer = server.accept();
            OutputStream out = peer.getOutputStream();
            // The first two bytes hold the length, with the top bit set in the first packet: 0x80
            // then 6 gives a 6-byte packet, and next declares 3 bytes. The first packet is sent in
            // two parts with a pause between them, so RecvPush has to wait for the rest rather
            // than return a partial packet.
            byte[] packet = {(byte) 0x80, 6, 1, 2, 3, 4};
            byte[] next = {0, 3, 9};
            out.write(packet, 0, 3);
            out.flush();
            Thread.sleep(100);
            out.write(Arrays.copyOfRange(packet, 3, 6));
            out.write(next);
            out.flush();

            byte[] buffer = new byte[16];
            assertEquals(6, Protocol.RecvPush(handle, buffer, 5));
            assertArrayEquals(packet, Arrays.copyOf(buffer, 6));
            assertEquals(3, Protocol.RecvPush(handle, buffer, 5));
            // Nothing is left to read, so a receive with a timeout argument of 1 returns -994.
            assertEquals(-994, Protocol.RecvPush(handle, buffer, 1));

            assertEquals(0, Protocol.SendData(handle, next, 0));
            InputStream in = peer.getInputStream();
            byte[] received = new byte[3];
            assertEquals(3, in.read(received));
            assertArrayEquals(next, received);

            Protocol.Stop(handle);
            // After Stop a receive returns -1; after Close, SendData on the same handle returns
            // -991.
            assertEquals(-1, Protocol.RecvPush(handle, buffer, 5));
            assertEquals(0, Protocol.Close(handle));
            assertEquals(-991, Protocol.SendData(handle, next, 0));
            peer.close();
        }
    }
}
