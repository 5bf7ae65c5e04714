/*
 * Runs background work on a single-thread executor held by one process-wide instance, and also
 * holds a single-thread scheduled executor and weak handles to scheduled futures for teardown.
 * Callers get the instance through getInstance and pass tasks to execute, which replaces the plain
 * executor if an earlier destroy shut it down. destroy cancels any tracked futures, shuts down
 * both executors and then waits on each in turn. The static shutdownExecutor helper gives any
 * executor passed to it a bounded graceful-then-forced shutdown. Every log call takes its tag and
 * text from the string table built at class load.
 */
package cn.jiguang.core.utils;

import cn.jiguang.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    /**
     * Log tag at index 0 and message texts at the other indices, filled once by the static
     * initializer.
     */
    private static final String[] strings;
    private static TaskExecutor instance;

    static {
        // Fills the eight slots in order: each pass XORs one entry char by char with the mask
        // picked by position modulo 5, stores it in the current slot, then advances slot and
        // state, starting from state -1 for slot 0 until state 6 writes slot 7 and leaves the
        // loop.
        String[] decoded = new String[8];
        int slot = 0;
        String encoded = "";
        int state = -1;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            // XOR each char with a rotating five-value mask
            while (pos < length) {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 80;
                        break;
                    case 1:
                        mask = 125;
                        break;
                    case 2:
                        mask = 126;
                        break;
                    case 3:
                        mask = 7;
                        break;
                    default:
                        mask = 96;
                        break;
                }
                chars[pos] = (char) (mask ^ chars[pos]);
                pos++;
            }
            String value = new String(chars).intern();
            switch (state) {
                case 0:
                    decoded[slot] = value;
                    slot = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    decoded[slot] = value;
                    slot = 3;
                    encoded = "";
                    state = 2;
                    continue;
                case 2:
                    decoded[slot] = value;
                    slot = 4;
                    encoded = "";
                    state = 3;
                    continue;
                case 3:
                    decoded[slot] = value;
                    slot = 5;
                    encoded = "";
                    state = 4;
                    continue;
                case 4:
                    decoded[slot] = value;
                    slot = 6;
                    encoded = "";
                    state = 5;
                    continue;
                case 5:
                    decoded[slot] = value;
                    slot = 7;
                    encoded = "";
                    state = 6;
                    continue;
                case 6:
                    decoded[slot] = value;
                    break decode;
                default:
                    decoded[slot] = value;
                    slot = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
        }
        strings = decoded;
        // Created eagerly during class loading and assigned nowhere else, so getInstance needs no
        // locking and never returns null.
        instance = new TaskExecutor();
    }

    private ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Volatile because execute replaces this reference under the instance lock while destroy reads
     * it without that lock.
     */
    private volatile ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Seconds destroy waits on each executor; the two waits run one after the other, so teardown
     * can block for up to about twice this.
     */
    private long shutdownTimeout = 5;
    /**
     * Weak references let futures no longer held elsewhere be collected; destroy skips any whose
     * reference has been cleared.
     */
    private ArrayList<WeakReference<ScheduledFuture<?>>> futures = new ArrayList<>();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    /**
     * Shuts down the given executor in two stages: a normal shutdown with a 100 ms wait, then
     * shutdownNow with another 100 ms wait, so the call blocks for at most about 200 ms. A null
     * argument only logs at info level.
     */
    public static void shutdownExecutor(ExecutorService executorService) {
        Logger.debug(strings[0], strings[7]);
        if (executorService != null) {
            try {
                executorService.shutdown();
                if (!executorService.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                    executorService.shutdownNow();
                    if (!executorService.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                        Logger.debug(strings[0], strings[3]);
                    }
                }
            } catch (InterruptedException e) {
                // If a wait is interrupted, the shutdown is forced and the interrupt flag is
                // restored so callers further up still see it.
                executorService.shutdownNow();
                Logger.debug(strings[0], strings[5]);
                Thread.currentThread().interrupt();
            }
            Logger.debug(strings[0], strings[6]);
            return;
        }
        Logger.info(strings[0], strings[4]);
    }

    /**
     * Synchronized so two callers cannot both find a shut-down executor and each create a
     * replacement. Only this plain executor is recreated; the scheduled executor stays shut down
     * after destroy.
     */
    public final synchronized void execute(Runnable runnable) {
        if (this.executor.isShutdown()) {
            this.executor = Executors.newSingleThreadExecutor();
        }
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            // A rejected task is dropped after logging, so the caller gets no exception and no
            // sign that it never ran.
            Logger.error(strings[0], new StringBuilder(strings[1]).append(e).toString());
        }
    }

    /**
     * Cancels tracked futures with cancel(false), which lets a running task finish. It then shuts
     * down both executors before waiting on either, so neither accepts new work during the waits.
     */
    public final void destroy() {
        try {
            Iterator it = this.futures.iterator();
            while (it.hasNext()) {
                ScheduledFuture scheduledFuture = (ScheduledFuture) ((WeakReference) it.next()).get();
                if (scheduledFuture != null) {
                    scheduledFuture.cancel(false);
                }
            }
            this.futures.clear();
            if (!this.executor.isShutdown()) {
                this.executor.shutdown();
            }
            if (!this.scheduledExecutor.isShutdown()) {
                this.scheduledExecutor.shutdown();
            }
            this.executor.awaitTermination(this.shutdownTimeout, TimeUnit.SECONDS);
            this.scheduledExecutor.awaitTermination(this.shutdownTimeout, TimeUnit.SECONDS);
        } catch (Exception e) {
            // An interrupt during a wait ends teardown early and the flag is restored; every
            // failure, interrupt or not, is logged as a warning.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            Logger.warn(strings[0], new StringBuilder(strings[2]).append(e.getMessage()).toString());
        }
    }
}
