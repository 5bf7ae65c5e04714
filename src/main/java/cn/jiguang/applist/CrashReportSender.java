/*
 * Sends the stored crash records from a background thread and deletes the crash file when the send
 * reports success. run takes the owner's lock pair, builds a report from the crash file and passes
 * it in a one-element array to AwakeReporter with itself as listener. It then releases the lock,
 * and onResult deletes the file on result code 0. CrashHandler starts one on each handled crash
 * and waits for it up to two seconds.
 */
package cn.jiguang.applist;

import cn.jiguang.core.awake.ReportListener;
import cn.jiguang.awake.AwakeReporter;
import cn.jiguang.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

final class CrashReportSender extends Thread implements ReportListener {
    private static final String[] strings;
    /**
     * Supplies the context and the lock pair; its context field is read on each use, so later
     * register, enable or disable calls are seen.
     */
    final CrashHandler owner;

    // Decodes the obfuscated string table.
    static {
        // Same scheme as CrashHandler's table with a different five-char key cycle and four slots.
        // State -1 fills slot 0, and state 2 fills slot 3 and publishes the table.
        String[] decoded = new String[4];
        String encoded = "";
        int state = -1;
        int index = 0;
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            while (position < length) {
                char key;
                switch (position % 5) {
                    case 0:
                        key = 18;
                        break;
                    case 1:
                        key = 'n';
                        break;
                    case 2:
                        key = 'o';
                        break;
                    case 3:
                        key = 'H';
                        break;
                    default:
                        key = 'X';
                        break;
                }
                chars[position] = (char) (key ^ chars[position]);
                position++;
            }
            String value = new String(chars).intern();
            switch (state) {
                case 0:
                    decoded[index] = value;
                    encoded = "";
                    index = 2;
                    state = 1;
                    continue;
                case 1:
                    decoded[index] = value;
                    index = 3;
                    encoded = "";
                    state = 2;
                    continue;
                case 2:
                    decoded[index] = value;
                    strings = decoded;
                    break;
                default:
                    decoded[index] = value;
                    encoded = "";
                    index = 1;
                    state = 0;
                    continue;
            }
            break;
        }
    }

    CrashReportSender(CrashHandler crashHandler) {
        this.owner = crashHandler;
    }

    /**
     * Result callback from AwakeReporter. Only code 0 deletes the crash file; any other code
     * leaves it for a later send.
     */
    @Override
    public final void onResult(int code) {
        Logger.warn(strings[2], new StringBuilder(strings[3]).append(code).toString());
        if (code == 0) {
            CrashHandler.deleteCrashFile(this.owner.context);
        }
    }

    /**
     * Without a context it only warns. If either lock is busy, it logs and returns without
     * sending, leaving the file in place.
     */
    @Override
    public final void run() {
        if (this.owner.context != null) {
            if (!this.owner.acquireLock(this.owner.context)) {
                Logger.debug(strings[2], strings[0]);
                return;
            }
            JSONObject report = CrashHandler.buildReport(this.owner.context);
            // A null report means no records could be loaded, so nothing is sent, but the lock is
            // still released below.
            if (report != null) {
                AwakeReporter.report(this.owner.context, new JSONArray().put(report), this);
            }
            this.owner.releaseLock();
            return;
        }
        Logger.warn(strings[2], strings[1]);
    }
}
