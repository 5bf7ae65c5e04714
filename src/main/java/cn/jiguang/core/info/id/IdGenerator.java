package cn.jiguang.core.info.id;

import java.util.concurrent.atomic.AtomicLong;

/** Request ids (rid) of the packets a client sends; registration reseeds the sequence. */
public final class IdGenerator {
    private static final AtomicLong sequence = new AtomicLong();

    private IdGenerator() {
    }

    /**
     * The next rid is one above the value: after setSequence(5), nextRid returns 6.
     */
    public static void setSequence(int value) {
        sequence.set(value);
    }

    public static long nextRid() {
        return sequence.incrementAndGet();
    }
}
