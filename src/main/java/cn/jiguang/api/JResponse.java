package cn.jiguang.api;

import java.nio.ByteBuffer;

/**
 * A packet from the server: the 24-byte header (length, version, command, rid, sid, uid), then the body
 * that each subclass reads in its constructor.
 */
public abstract class JResponse {
    public int code;
    private final Head head;
    private final ByteBuffer body;

    protected JResponse(Object head, ByteBuffer body) {
        // head must be a Head; anything else fails here with ClassCastException.
        this.head = (Head) head;
        this.body = body;
    }

    public Head getHead() {
        return head;
    }

    public ByteBuffer getBody() {
        // Shares the bytes but has its own position, so one reader never moves another's.
        return body.duplicate();
    }

    public int getCommand() {
        return head.command;
    }

    public long getRid() {
        return head.rid;
    }

    /** a byte array with its U16 length in front, as OutputDataUtil writes it */
    protected static String readString(ByteBuffer in) {
        // The mask keeps the length in 0..65535. Fewer bytes left than that throws
        // BufferUnderflowException.
        byte[] bytes = new byte[in.getShort() & 0xFFFF];
        in.get(bytes);
        // Decoded with the platform's default charset.
        return new String(bytes);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[command " + head.command + ", rid " + head.rid + ", code " + code + "]";
    }

    public static final class Head {
        final int command;
        Long rid;

        public Head(int command, long rid) {
            this.command = command;
            this.rid = rid;
        }

        public void setRid(Long rid) {
            this.rid = rid;
        }
    }
}
