package cn.jiguang.core.awake;

/** The outcome of a report: 0 when the server took it. */
public interface ReportListener {
    /**
     * From AwakeReporter: -1 when nothing was sent or an error occurred, otherwise the HTTP
     * status.
     */
    void onResult(int code);
}
