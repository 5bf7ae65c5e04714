/*
 * Decides whether a daily report is due: isReportDue compares now against the last markReported
 * time, so while lastReported is still 0 it answers true.
 */
package cn.jiguang.analytics.report;

/** Unchanged device information is still reported once a day. */
public final class ReportScheduler {
    private static final long INTERVAL = 24 * 60 * 60 * 1000L;
    public static volatile long lastReported;

    private ReportScheduler() {
    }

    public static boolean isReportDue() {
        return System.currentTimeMillis() - lastReported >= INTERVAL;
    }

    public static void markReported() {
        lastReported = System.currentTimeMillis();
    }
}
