/*
 * Writes a string's default-charset bytes, or a big-endian int, at a fixed offset in a packet.
 */
package cn.jiguang.api.utils;

/** Fills fixed fields of the 128-byte server lookup packet. */
public final class ProtocolUtil {

    private ProtocolUtil() {
    }

    public static void fillStringData(byte[] packet, String value, int offset) {
        byte[] bytes = value.getBytes();
        // Bytes that would run past the packet end are dropped, not written.
        System.arraycopy(bytes, 0, packet, offset, Math.min(bytes.length, packet.length - offset));
    }

    public static void fillIntData(byte[] packet, int value, int offset) {
        for (int i = 0; i < 4; i++) {
            packet[offset + i] = (byte) (value >>> (24 - 8 * i));
        }
    }
}
