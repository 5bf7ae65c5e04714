/*
 * Keeps a process-wide, thread-safe FIFO of integer message ids, created once in the static
 * initializer and shared through static methods that offer, poll, check membership and report the
 * size.
 */
package cn.jpush.android.report;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class IdQueue {


    private static Queue<Integer> pending;

    public static int poll() {
        // An empty queue yields 0, so 0 serves as "no id" and a queued 0 cannot be told apart from
        // an empty queue.
        if (pending.size() <= 0) {
            return 0;
        }
        Integer id = pending.poll();
        return id != null ? id : 0;
    }

    public static boolean offer(int msgId) {
        return pending.offer(msgId);
    }

    public static boolean contains(int id){
        return pending.contains(id);
    }

    public static int size() {
        return pending.size();
    }
    static {
        pending = new ConcurrentLinkedQueue<Integer>();
    }
}
