/*
 * Measures wall-clock time from construction to finish and logs it at debug level.
 */
package cn.jpush.android.util;

/** Logs how long a piece of work took. */
public final class PerfTimer {
    private final String tag;
    private final String name;
    /**
     * Set at construction; each call to finish measures from here again.
     */
    private final long start = System.currentTimeMillis();

    public PerfTimer(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public void finish() {
        JLogger.d(tag, name + " took " + (System.currentTimeMillis() - start) + " ms");
    }
}
