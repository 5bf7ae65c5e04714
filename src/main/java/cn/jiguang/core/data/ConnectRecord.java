/*
 * An immutable row of the connect_stats table kept by DbHelper. DbHelper.readRecord builds it from
 * a cursor on a row, so each field takes the column at the same index of DbHelper.COLUMNS, from
 * record_key through extra. A record read from querySummaries holds the smallest key and time of
 * its group and the summed counts.
 */
package cn.jiguang.core.data;

/** One row of the login statistics. */
public final class ConnectRecord {
    private final String key;
    private final String processName;
    private final String versionName;
    private final String recordTag;
    /**
     * Holds the text of the time column; it is not parsed.
     */
    private final String timeConsuming;
    private final int eventCount;
    private final int totalCount;
    private final int lowCount;
    private final int midCount;
    private final int highCount;
    private final int extraCount;

    /**
     * Package-private, so only code in this package, such as DbHelper, creates records; the
     * argument order must match the column order.
     */
    ConnectRecord(String key, String processName, String versionName, String recordTag, String timeConsuming,
                  int eventCount, int totalCount, int lowCount, int midCount, int highCount, int extraCount) {
        this.key = key;
        this.processName = processName;
        this.versionName = versionName;
        this.recordTag = recordTag;
        this.timeConsuming = timeConsuming;
        this.eventCount = eventCount;
        this.totalCount = totalCount;
        this.lowCount = lowCount;
        this.midCount = midCount;
        this.highCount = highCount;
        this.extraCount = extraCount;
    }

    public String getKey() {
        return key;
    }

    public String getProcessName() {
        return processName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getRecordTag() {
        return recordTag;
    }

    public String getTimeConsuming() {
        return timeConsuming;
    }

    public int getEventCount() {
        return eventCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getLowCount() {
        return lowCount;
    }

    public int getMidCount() {
        return midCount;
    }

    public int getHighCount() {
        return highCount;
    }

    public int getExtraCount() {
        return extraCount;
    }
}
