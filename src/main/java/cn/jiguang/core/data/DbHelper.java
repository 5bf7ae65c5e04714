/*
 * Stores login statistics in one SQLite table, one row per record_key, and reads them back as
 * cursors or ConnectRecord objects. Callers get the shared helper from getInstance and call open
 * before any query or write. They then use exists to choose between insert and update. Cursors
 * from queryByKey, querySummaries and queryDetails come on their first row and the caller must
 * close them.
 */
package cn.jiguang.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The login statistics in SQLite: one row per key (process, result, version, tag). */
public final class DbHelper extends SQLiteOpenHelper {
    private static final String TABLE = "connect_stats";
    private static final String[] COLUMNS = {"record_key", "process", "version", "tag", "time",
            "event", "total", "low", "mid", "high", "extra"};
    /**
     * Shared helper; it is rebuilt whenever a different application context is passed in.
     */
    private static DbHelper instance;
    private final Context context;
    /**
     * Null until open succeeds; every query and write goes through it.
     */
    private SQLiteDatabase db;

    private DbHelper(Context context) {
        super(context, "jpush_stats.db", null, 1);
        this.context = context;
    }

    public static synchronized DbHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Compared by identity with the application context, so activity contexts of the same app
        // share one helper.
        if (instance == null || instance.context != app) {
            instance = new DbHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (record_key TEXT PRIMARY KEY, process TEXT, version TEXT, tag TEXT,"
                + " time TEXT, event INTEGER, total INTEGER, low INTEGER, mid INTEGER, high INTEGER, extra INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns false instead of throwing when SQLite can't open the file, and leaves db as it was.
     */
    public boolean open(boolean writable) {
        try {
            db = writable ? getWritableDatabase() : getReadableDatabase();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Closes the cursor it opens, so only the yes or no answer leaves this method.
     */
    public boolean exists(String key) {
        Cursor cursor = queryByKey(key);
        if (cursor == null) {
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Closes an empty cursor, so callers get a cursor back only when it holds a row.
     */
    private static Cursor first(Cursor cursor) {
        if (cursor.moveToFirst()) {
            return cursor;
        }
        cursor.close();
        return null;
    }

    /** the key's row, on its first row; null if there is none */
    public Cursor queryByKey(String key) {
        return first(db.query(TABLE, COLUMNS, "record_key = ?", new String[]{key}, null, null, null));
    }

    public ConnectRecord readRecord(Cursor c) {
        if (c == null || c.isAfterLast()) {
            return null;
        }
        // The indexes follow COLUMNS, and querySummaries selects its columns in the same order, so
        // its rows read the same way.
        return new ConnectRecord(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                c.getInt(5), c.getInt(6), c.getInt(7), c.getInt(8), c.getInt(9), c.getInt(10));
    }

    private static ContentValues values(String key, String process, String version, String tag, String time,
                                        int event, int total, int low, int mid, int high, int extra) {
        ContentValues values = new ContentValues();
        // Numbers are stored as decimal text; the INTEGER affinity of those columns turns them
        // back into integers, so SUM works on them.
        Object[] row = {key, process, version, tag, time, event, total, low, mid, high, extra};
        for (int i = 0; i < COLUMNS.length; i++) {
            values.put(COLUMNS[i], row[i] == null ? null : String.valueOf(row[i]));
        }
        return values;
    }

    public void insert(String key, String process, String version, String tag, String time,
                       int event, int total, int low, int mid, int high, int extra) {
        // Inserting a key that already exists conflicts with the primary key; Android's insert
        // then returns -1 and the old row stays, so check exists first.
        db.insert(TABLE, null, values(key, process, version, tag, time, event, total, low, mid, high, extra));
    }

    public void update(String key, String process, String version, String tag, String time,
                       int event, int total, int low, int mid, int high, int extra) {
        db.update(TABLE, values(key, process, version, tag, time, event, total, low, mid, high, extra),
                "record_key = ?", new String[]{key});
    }

    /** all logins, or only the failed ones */
    public int countRecords(boolean all) {
        Cursor c = db.rawQuery("SELECT SUM(" + (all ? "total" : "event") + ") FROM " + TABLE, null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** one row per process, version and tag, counts summed; on its first row, or null */
    public Cursor querySummaries() {
        // Rows that differ only in key or time are merged: two rows of one process, version and
        // tag with totals 3 and 4 come back as one row with total 7.
        return first(db.rawQuery("SELECT MIN(record_key), process, version, tag, MIN(time), SUM(event), SUM(total),"
                + " SUM(low), SUM(mid), SUM(high), SUM(extra) FROM " + TABLE + " GROUP BY process, version, tag", null));
    }

    /** every row; on its first row, or null */
    public Cursor queryDetails() {
        return first(db.query(TABLE, COLUMNS, null, null, null, null, null));
    }

    public void clear() {
        db.delete(TABLE, null, null);
    }
}
