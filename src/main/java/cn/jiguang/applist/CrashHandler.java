/*
 * Records uncaught exceptions as JSON crash records in a private app file and sends them on as a
 * report. The single instance is built in the static initializer once the string table is filled.
 * register installs it as the default uncaught-exception handler, and it hands each crash on to
 * the handler it replaced. On a crash, uncaughtException merges the new trace into the records
 * loaded from the file, rewrites the file and starts a CrashReportSender, waiting up to two
 * seconds for it. Every send path calls acquireLock first and releaseLock after, which pairs an
 * in-process ReentrantLock with a file lock, and removes the crash file once the report has gone
 * out.
 */
package cn.jiguang.applist;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jiguang.awake.AwakeReporter;
import cn.jiguang.core.config.ConnectControl;
import cn.jiguang.device.PushDeviceHelper;
import cn.jiguang.device.StringUtils;
import cn.jiguang.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Filled by the static initializer. Every log tag, message, file name and JSON key below is
     * read from it by index, so entries must keep their positions.
     */
    private static final String[] strings;

    /**
     * Created at the end of the static initializer, so it already exists when getInstance is first
     * called.
     */
    private static CrashHandler instance;
    /**
     * Held between a successful acquireLock and the matching releaseLock; releaseLock also closes
     * its channel.
     */
    private FileLock fileLock;
    /**
     * Captured only while still null, so calling register again does not overwrite the handler
     * that was installed first.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;
    /**
     * Set by register, enable and disable, and null until one of them runs; used for file access
     * and package info, and read by CrashReportSender.
     */
    Context context;
    /**
     * Keeps senders in this process apart; the file lock taken in acquireLock keeps separate
     * processes apart.
     */
    private Lock lock = new ReentrantLock();

    /**
     * The constructor overwrites this initial true with the stored setting; enable and disable
     * keep the field and the stored setting in step.
     */
    public boolean enabled = true;

    // Decodes the obfuscated string table.
    static {
        // Has 29 slots; each pass of the outer loop decodes one string, and the state switch picks
        // the slot it goes into.
        String[] decoded = new String[29];
        int index = 0;
        String encoded = "";
        int state = -1;
        // Each pass XORs every char of the current string with a key that cycles through five
        // chars by position modulo 5, so position 7 uses the case 2 key.
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            while (position < length) {
                char key;
                switch (position % 5) {
                    case 0: {
                        key = 'Q';
                        break;
                    }
                    case 1: {
                        key = 'P';
                        break;
                    }
                    case 2: {
                        key = 'j';
                        break;
                    }
                    case 3: {
                        key = '\u001d';
                        break;
                    }
                    default: {
                        key = 'I';
                        break;
                    }
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            }
            // Interned so that equal strings share one instance.
            String value = new String(chars).intern();
            // State -1 fills slot 0 and each state n fills slot n+1 before moving to n+1. State 27
            // fills slot 28, publishes the table and creates the singleton, and the break after
            // the switch ends the loop.
            switch (state) {
                case 0:
                    decoded[index] = value;
                    index = 2;
                    encoded = "";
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
                    index = 4;
                    encoded = "";
                    state = 3;
                    continue;
                case 3:
                    decoded[index] = value;
                    index = 5;
                    encoded = "";
                    state = 4;
                    continue;
                case 4:
                    decoded[index] = value;
                    index = 6;
                    encoded = "";
                    state = 5;
                    continue;
                case 5:
                    decoded[index] = value;
                    index = 7;
                    encoded = "";
                    state = 6;
                    continue;
                case 6:
                    decoded[index] = value;
                    index = 8;
                    encoded = "";
                    state = 7;
                    continue;
                case 7:
                    decoded[index] = value;
                    index = 9;
                    encoded = "";
                    state = 8;
                    continue;
                case 8:
                    decoded[index] = value;
                    index = 10;
                    encoded = "";
                    state = 9;
                    continue;
                case 9:
                    decoded[index] = value;
                    index = 11;
                    encoded = "";
                    state = 10;
                    continue;
                case 10:
                    decoded[index] = value;
                    index = 12;
                    encoded = "";
                    state = 11;
                    continue;
                case 11:
                    decoded[index] = value;
                    index = 13;
                    encoded = "";
                    state = 12;
                    continue;
                case 12:
                    decoded[index] = value;
                    index = 14;
                    encoded = "";
                    state = 13;
                    continue;
                case 13:
                    decoded[index] = value;
                    index = 15;
                    encoded = "";
                    state = 14;
                    continue;
                case 14:
                    decoded[index] = value;
                    index = 16;
                    encoded = "";
                    state = 15;
                    continue;
                case 15:
                    decoded[index] = value;
                    index = 17;
                    encoded = "";
                    state = 16;
                    continue;
                case 16:
                    decoded[index] = value;
                    index = 18;
                    encoded = "";
                    state = 17;
                    continue;
                case 17:
                    decoded[index] = value;
                    index = 19;
                    encoded = "";
                    state = 18;
                    continue;
                case 18:
                    decoded[index] = value;
                    index = 20;
                    encoded = "";
                    state = 19;
                    continue;
                case 19:
                    decoded[index] = value;
                    index = 21;
                    encoded = "";
                    state = 20;
                    continue;
                case 20:
                    decoded[index] = value;
                    index = 22;
                    encoded = "";
                    state = 21;
                    continue;
                case 21:
                    decoded[index] = value;
                    index = 23;
                    encoded = "";
                    state = 22;
                    continue;
                case 22:
                    decoded[index] = value;
                    index = 24;
                    encoded = "";
                    state = 23;
                    continue;
                case 23:
                    decoded[index] = value;
                    index = 25;
                    encoded = "";
                    state = 24;
                    continue;
                case 24:
                    decoded[index] = value;
                    index = 26;
                    encoded = "";
                    state = 25;
                    continue;
                case 25:
                    decoded[index] = value;
                    index = 27;
                    encoded = "";
                    state = 26;
                    continue;
                case 26:
                    decoded[index] = value;
                    index = 28;
                    encoded = "";
                    state = 27;
                    continue;
                case 27:
                    decoded[index] = value;
                    strings = decoded;
                    // Built only after strings is assigned, because the constructor and every
                    // method read the table.
                    instance = new CrashHandler();
                    break;
                default:
                    decoded[index] = value;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            break;
        }
    }

    /**
     * Private, so the only instance is the one made in the static initializer.
     */
    private CrashHandler() {
        enabled = ConnectControl.isCrashLogEnabled();
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Returns records with this crash merged in; a null array is replaced by a new one. Any JSON
     * or package-lookup failure ends the method early, returning the array as far as it got.
     */
    private JSONArray addCrashRecord(Context context, JSONArray records, Throwable throwable, String prefix) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        String stackTrace = stringWriter.toString();
        try {
            JSONObject record;
            int foundIndex = 0;
            if (records == null) {
                records = new JSONArray();
            }
            // The summary starts as prefix followed by the throwable's toString; uncaughtException
            // passes an empty prefix.
            String summary = new StringBuilder(String.valueOf(prefix)).append(throwable.toString()).toString();
            try {
                // Pieces are scanned from last to first, and the first one ending with table entry
                // 10 or 5 becomes the summary. With no match, a single piece or a swallowed
                // exception, the full text stays.
                String[] parts = summary.split("");
                if (parts.length > 1) {
                    int length = parts.length;
                    while (true) {
                        length--;
                        if (length < 0) {
                            break;
                        }
                        if (parts[length].endsWith(strings[10]) || parts[length].endsWith(strings[5])) {
                            summary = parts[length];
                            break;
                        }
                    }
                }
            } catch (NullPointerException | PatternSyntaxException ignored) {
            }
            // Linear search for a record whose stored trace under key 12 is exactly equal. A
            // stored object without that key makes getString throw, which skips this crash
            // entirely.
            int position = 0;
            while (true) {
                if (position >= records.length()) {
                    record = null;
                    break;
                }
                JSONObject existing = records.optJSONObject(position);
                if (existing != null && stackTrace.equals(existing.getString(strings[12]))) {
                    // A repeated crash bumps the count, so a record stored with 3 becomes 4, and
                    // its time is refreshed.
                    int count = existing.getInt(strings[13]) + 1;
                    existing.put(strings[13], count);
                    existing.put(strings[8], ConnectControl.getCurrentTime());
                    foundIndex = position;
                    record = existing;
                    break;
                }
                position++;
            }
            // No match, so a new record is built with time, full trace, summary and a count of 1.
            if (record == null) {
                record = new JSONObject();
                record.put(strings[8], ConnectControl.getCurrentTime());
                record.put(strings[12], stackTrace);
                record.put(strings[11], summary);
                record.put(strings[13], 1);
                if (this.context != null || context != null) {
                    // The network type is read through the context argument, not the field.
                    record.put(strings[7], PushDeviceHelper.getNetworkType(context));
                }
                if (this.context != null) {
                    // If the lookup throws NameNotFoundException, control jumps to the catch, so
                    // this new record is never appended.
                    PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 1);
                    if (packageInfo != null) {
                        // Falls back to table entry 6 when the package has no version name; the
                        // version code is stored as a string.
                        String versionName = packageInfo.versionName != null ? packageInfo.versionName : strings[6];
                        String versionCode = "" + packageInfo.versionCode;
                        record.put(strings[9], versionName);
                        record.put(strings[4], versionCode);
                    }
                }
                records.put(record);
            } else {
                // Rebuilds the array without the matched record and appends that record again, so
                // repeated crashes move to the end: [A, B, C] with B matched becomes [A, C, B].
                JSONArray remaining = removeRecord(records, foundIndex);
                remaining.put(record);
                records = remaining;
            }
        } catch (JSONException e) {
        } catch (PackageManager.NameNotFoundException e) {
        }
        return records;
    }

    /**
     * Copies every element except excludedIndex, keeping their order. An out-of-range index copies
     * all of them, null input returns null, and an element whose get throws is dropped.
     */
    private static JSONArray removeRecord(JSONArray records, int excludedIndex) {
        if (records != null) {
            JSONArray result = new JSONArray();
            for (int position = 0; position < records.length(); position++) {
                if (position != excludedIndex) {
                    try {
                        result.put(records.get(position));
                    } catch (JSONException e) {
                    }
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Sends stored crash records on request, but only for the action equal to table entry 20. An
     * empty action is only logged, and any other action only warns. Sending also needs a non-null
     * context and ConnectControl.canReport().
     */
    public static void handleAction(Context context, String action, String data) {
        Logger.debug(strings[1], new StringBuilder(strings[21]).append(action).append(strings[16]).append(data).toString());
        if (StringUtils.isEmpty(action)) {
            Logger.debug(strings[1], strings[17]);
        } else if (action.equals(strings[20])) {
            CrashHandler instance = getInstance();
            if (context == null) {
                Logger.warn(strings[1], strings[15]);
            } else if (ConnectControl.canReport()) {
                // If another thread or process holds either lock, nothing is sent and the file
                // stays for a later attempt.
                if (instance.acquireLock(context)) {
                    JSONObject report = buildReport(context);
                    if (report != null) {
                        AwakeReporter.report(context, report);
                        // Deleted as soon as the report is handed over, whereas CrashReportSender
                        // deletes only when its callback gets code 0.
                        deleteCrashFile(context);
                    }
                    // Released whether or not a report could be built.
                    instance.releaseLock();
                } else {
                    Logger.debug(strings[1], strings[18]);
                }
            }
        } else {
            Logger.warn(strings[1], strings[19]);
        }
    }

    /**
     * Overwrites the crash file with the serialised array. With a null context or empty text
     * nothing is written, and write failures are dropped.
     */
    private static void saveRecords(Context context, JSONArray records) {
        String content = records.toString();
        if (content != null && content.length() > 0 && context != null) {
            try (FileOutputStream outputStream = context.openFileOutput(strings[3], Context.MODE_PRIVATE)) {
                // getBytes uses the platform default charset, the same one loadRecords uses when
                // it turns the bytes back into text.
                outputStream.write(content.getBytes());
                outputStream.flush();
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            }
        }
    }

    /**
     * Releases the file lock and closes its channel, then the in-process lock. It must follow a
     * true acquireLock on the same thread, because unlocking a ReentrantLock the thread does not
     * hold throws IllegalMonitorStateException.
     */
    final void releaseLock() {
        if (this.fileLock != null) {
            try {
                this.fileLock.release();
                this.fileLock.channel().close();
            } catch (IOException e) {
            }
        }
        this.lock.unlock();
    }

    public static void deleteCrashFile(Context context) {
        if (context != null) {
            // The file lives in the app's private files directory under table entry 3, the same
            // name saveRecords and loadRecords use.
            File file = new File(context.getFilesDir(), strings[3]);
            if (file.exists()) {
                file.delete();
            }
            return;
        }
        Logger.warn(strings[1], strings[14]);
    }

    /**
     * Wraps all stored records into one report with the uid, table entry 20 as a type value, the
     * network type and the device info when it is not empty. Returns null when no records load, so
     * callers send nothing. A failure while filling keeps the partly filled object.
     */
    public static JSONObject buildReport(Context context) {
        JSONArray records = loadRecords(context);
        if (records != null) {
            JSONObject report = new JSONObject();
            try {
                report.put(strings[24], records);
                report.put(strings[26], ConnectControl.getUid());
                report.put(strings[23], strings[20]);
                report.put(strings[22], PushDeviceHelper.getNetworkType(context));
                // The collected device info is parsed by the JSONObject constructor; a parse
                // failure lands in the catch and leaves the key out.
                JSONObject deviceInfo = new JSONObject(DeviceInfoReporter.collectDeviceInfo(context));
                if (deviceInfo.length() > 0) {
                    report.put(strings[25], deviceInfo);
                }
            } catch (JSONException e) {
            } catch (Exception e) {
            }
            return report;
        }
        return null;
    }

    /**
     * Reads the whole crash file in 1024-byte chunks and parses it as a JSON array. Returns null
     * when the file is missing, empty or unreadable. The context must be non-null, since
     * getFilesDir is called without a check.
     */
    private static JSONArray loadRecords(Context context) {
        JSONArray records = null;
        if (new File(context.getFilesDir(), strings[3]).exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = context.openFileInput(strings[3]);
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    content.write(buffer, 0, read);
                }
                if (content.toString().length() > 0) {
                    records = new JSONArray(content.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return records;
        }
        return null;
    }

    /**
     * Non-blocking two-level lock: tryLock on the ReentrantLock, then tryLock on a channel of a
     * separate private file, table entry 0. Returns true only when both are held. A null context
     * logs a warning and returns false.
     */
    final boolean acquireLock(Context context) {
        boolean locked = false;
        if (context != null) {
            boolean acquired = this.lock.tryLock();
            if (acquired) {
                try {
                    FileChannel channel = context.openFileOutput(strings[0], Context.MODE_PRIVATE).getChannel();
                    FileLock channelLock = channel.tryLock();
                    this.fileLock = channelLock;
                    if (channelLock != null) {
                        locked = true;
                    } else {
                        // The file lock is taken elsewhere, so the channel is closed here rather
                        // than kept open without a lock.
                        channel.close();
                    }
                } catch (IOException e) {
                }
                // Undoes the in-process lock when the file lock failed or threw, so a later
                // attempt can still succeed.
                if (!locked) {
                    this.lock.unlock();
                }
            }
            return locked;
        }
        Logger.warn(strings[1], strings[2]);
        return false;
    }

    /**
     * Installs this instance as the handler for all threads and stores the context that later
     * crash handling uses.
     */
    public final void register(Context context) {
        this.context = context;
        if (this.defaultHandler == null) {
            this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * The stored setting is written only when the flag actually changes; disable does the same in
     * reverse.
     */
    public final void enable(Context context) {
        this.context = context;
        if (!this.enabled) {
            this.enabled = true;
            ConnectControl.setCrashLogEnabled(true);
        }
    }

    public final void disable(Context context) {
        this.context = context;
        if (this.enabled) {
            this.enabled = false;
            ConnectControl.setCrashLogEnabled(false);
        }
    }

    /**
     * When enabled, merges the crash into the stored records, rewrites the file, then starts a
     * sender and waits up to 2000 ms so the report can go out before the process ends. Either way
     * the exception then goes to the previous handler, and finally it is rethrown wrapped in a
     * RuntimeException.
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        if (!this.enabled) {
            Logger.debug(strings[1], strings[28]);
        } else {
            Logger.debug(strings[1], strings[27]);
            JSONArray records = addCrashRecord(this.context, loadRecords(this.context), throwable, "");
            // Deleting before saving leaves the file holding exactly the merged array.
            deleteCrashFile(this.context);
            saveRecords(this.context, records);
            CrashReportSender crashReportSender = new CrashReportSender(this);
            crashReportSender.start();
            try {
                // A bounded wait; an interrupt only ends it early.
                crashReportSender.join(2000L);
            } catch (InterruptedException e) {
            }
        }
        // The != this check stops this handler from calling itself if the captured handler is this
        // same instance.
        if (this.defaultHandler != null && this.defaultHandler != this) {
            this.defaultHandler.uncaughtException(thread, throwable);
        }
        throw new RuntimeException(throwable);
    }

}
