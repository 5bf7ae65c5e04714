/*
 * Counts connection events in a local database, then reports and wipes those counts. Each row is
 * keyed by process name, timing, version and report tag. recordEvent sorts each event into a low,
 * mid or high bucket by sendNum, then inserts a new row or adds to the existing one.
 * reportAndClear first calls reportStats, which builds one JSON object with uid, report time,
 * record counts, a summary array and a detailed array, and passes it to AwakeReporter. It then
 * calls clearOld to clear the stored data. recordEvent, reportStats and clearOld each hold the
 * class lock while they run, but reportAndClear does not hold it between its two calls.
 */
package cn.jiguang.core.utils;

import android.content.Context;
import android.database.Cursor;

import cn.jiguang.core.config.ConnectControl;
import cn.jiguang.core.data.ConnectRecord;
import cn.jiguang.core.data.DbHelper;
import cn.jiguang.awake.AwakeReporter;
import cn.jiguang.log.Logger;
import cn.jiguang.common.ProcessUtil;
import cn.jiguang.device.PushDeviceHelper;
import cn.jiguang.device.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatisticsReporter {
	private static final String[] strings;
	static {
			// decodes the string table
			String[] temp = new String[29];
	        String str = "";
	        int status = -1;
	        // status starts at -1, so the default branch fills temp[0]. Each numbered case fills
	        // the next slot, and case 27 fills temp[28] and exits, so all 29 entries are set.
	        decode: for (;;) {
	        	char[] str_chars = str.toCharArray();
	        	int i = str_chars.length;
	        	int ch = 0;
	        	while (ch < i) {
	        		char key;
	        		// The key is picked by position modulo 5, so the five keys repeat along the
	        		// string.
	        		switch (ch % 5) {
		        		case 0: 
		        			key = '\031';
		        			break;
		        		case 1: 
		        		   	key = '\\';
		        		   	break;
		        		case 2: 
		        		   	key = 'S';
		        		    break;
		        		case 3: 
		        			key = '/';
		        			break;
		        		default: 
		        			key = '\177';
		        	}
	        		str_chars[ch] = (char)(str_chars[ch] ^ key);
	        		ch++;
	        	}
	        	String str2 = new String(str_chars).intern();
	        	
	        	switch (status) {
	        		case 0:
	        			temp[++status] = str2;
	        			str = "";
	        			status = 1;
	        			break;
		        	case 1:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 2;
	        			break;
		        	case 2:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 3;
	        			break;
		        	case 3:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 4;
	        			break;
		        	case 4:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 5;
	        			break;
		        	case 5:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 6;
	        			break;
		        	case 6:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 7;
	        			break;
		        	case 7:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 8;
	        			break;
		        	case 8:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 9;
	        			break;
		        	case 9:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 10;
	        			break;
		        	case 10:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 11;
	        			break;
		        	case 11:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 12;
	        			break;
		        	case 12:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 13;
	        			break;
		        	case 13:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 14;
	        			break;
		        	case 14:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 15;
	        			break;
		        	case 15:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 16;
	        			break;
		        	case 16:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 17;
	        			break;
		        	case 17:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 18;
	        			break;
		        	case 18:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 19;
	        			break;
		        	case 19:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 20;
	        			break;
		        	case 20:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 21;
	        			break;
		        	case 21:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 22;
	        			break;
		        	case 22:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 23;
	        			break;
		        	case 23:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 24;
	        			break;
		        	case 24:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 25;
	        			break;
		        	case 25:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 26;
	        			break;
		        	case 26:
		        		temp[++status] = str2;
		        		str = "";
		        		status = 27;
	        			break;
		        	case 27:
		        		temp[++status] = str2;
		        		break decode;
	        		default:
	        			temp[++status] = str2;
	        			str = "";
	        			status = 0;
	        			break;
	        	}
	        }
	        strings = temp;
    }

    /**
     * Holds the same fields as toJson plus a nested object with the low, mid and high bucket
     * counts, for the detailed array. On a JSONException the trace is printed and the object built
     * so far is returned.
     */
    private static JSONObject toFullJson(ConnectRecord rec) {
        JSONObject stats = new JSONObject();
        try {
            stats.put(strings[7], rec.getProcessName());
            stats.put(strings[4], rec.getVersionName());
            stats.put(strings[6], rec.getRecordTag());
            stats.put(strings[2], rec.getTimeConsuming());
            stats.put(strings[3], rec.getTotalCount());
            JSONObject s = new JSONObject();
            s.put(strings[0], rec.getLowCount());
            s.put(strings[1], rec.getMidCount());
            s.put(strings[8], rec.getHighCount());
            stats.put(strings[5], s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stats;
    }

    /**
     * clearOld runs after reportStats in every case, including when reportStats returns early
     * because reporting is disabled.
     */
    public static void reportAndClear(Context context) {
        if (context == null) {
            return;
        }
        reportStats(context);
        clearOld(context);
    }

    public static synchronized void recordEvent(Context context, int timeConsuming, long sendNum, int eventCode) {
        Logger.info(strings[16], strings[22]);


        String processName = ProcessUtil.getProcessName(context);
        String versionName = "";
        if (ConnectControl.getVersionName() != null) {
       	 	versionName = ConnectControl.getVersionName();
        }
       
        // The parts are joined with no separator. For example, process p, timeConsuming 30,
        // version 1.0 and tag t give the key p301.0t.
        String key = processName + "" + timeConsuming + "" + versionName + "" + ConnectControl.getReportTag();
        Logger.debug(strings[16], new StringBuilder().append(strings[26]).append(key).append(strings[23]).append(sendNum).toString());
        
        // Buckets apply only when eventCode is 0; any other code leaves all three flags at 0.
        // Worked values: sendNum 1000 gives low 1, 2500 and 3000 give mid 1, and 3001 gives high
        // 1.
        int lf = 0;
        int mf = 0;
        int hf = 0;
        if (eventCode == 0) {
            lf = (sendNum > 1000L) ? 0 : 1;
            mf = ((sendNum > 1000L) && (sendNum <= 3000L)) ? 1 : 0;
            hf = (sendNum > 3000L) ? 1 : 0;
        }

        DbHelper dbh = DbHelper.getInstance(context);
        if (dbh == null) {
            return;
        }
        // Opens with true, while reportStats opens with false. If open fails, the event is logged
        // and dropped.
        if (!dbh.open(true)) {
            Logger.severe(strings[16], strings[10]);
            return;
        }
        
        if (dbh.exists(key)) {
            Logger.info(strings[16], new StringBuilder().append(strings[27]).append(key).append(strings[21]).toString());
            Cursor cursor = null;
            try {
                cursor = dbh.queryByKey(key);
                if (cursor == null) {
                    Logger.warn(strings[16], strings[28]);
                }
                ConnectRecord rec = dbh.readRecord(cursor);
                if (rec == null) {
                    Logger.warn(strings[16], strings[25]);
                } else {
                    // The existing row keeps its key and extra count. eventCount grows by
                    // eventCode, totalCount by one, and each bucket by its 0-or-1 flag.
                    dbh.update(key, processName, versionName, ConnectControl.getReportTag(), "" + timeConsuming, rec.getEventCount() + eventCode, (rec.getTotalCount() + 1), lf + rec.getLowCount(), mf + rec.getMidCount(), hf + rec.getHighCount(), rec.getExtraCount());
                }
            } catch (Exception ex) {
				// the helper is still closed below
			} finally {
				// The cursor is closed here even when reading or updating throws, since the catch
				// above swallows the exception.
				if (cursor != null) {
					cursor.close();
				}
            }
        } else {
            Logger.info(strings[16], new StringBuilder().append(strings[27]).append(key).append(strings[24]).toString());
            // A new row starts with totalCount 1, eventCount equal to eventCode, the three bucket
            // flags, and extra count 0.
            dbh.insert(key, processName, versionName, ConnectControl.getReportTag(), "" + timeConsuming, eventCode, 1, lf, mf, hf, 0);
        }
        // Reached after either branch, so the helper opened above is closed on both.
        dbh.close();
    }

    /**
     * Summary form: process, version, tag, timing and total count, without the bucket counts.
     */
    private static JSONObject toJson(ConnectRecord rec) {
        JSONObject stats = new JSONObject();
        try {
            stats.put(strings[7], rec.getProcessName());
            stats.put(strings[4], rec.getVersionName());
            stats.put(strings[6], rec.getRecordTag());
            stats.put(strings[2], rec.getTimeConsuming());
            stats.put(strings[3], rec.getTotalCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stats;
    }

    private static synchronized void reportStats(Context context) {
    	 
        // When reporting is disabled, nothing is read from the database and nothing is sent.
        if (!ConnectControl.isReportEnabled()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        DbHelper helper = DbHelper.getInstance(context);
        Cursor c = null;
		try {
			// The header fields are filled before the database opens. Entry 19 always gets the
			// fixed entry 17, and ConnectControl's report time is formatted with the pattern in
			// entry 20.
			jsonObject.put(strings[11], ConnectControl.getUid());
			jsonObject.put(strings[19], strings[17]);
			SimpleDateFormat format = new SimpleDateFormat(strings[20]);
			jsonObject.put(strings[18], format.format(new Date(ConnectControl.getReportTime())));
			// Opens with false, unlike the recording and clearing paths. A failed open returns
			// before anything is sent, and the finally block still runs.
			if (!helper.open(false)) {
			    Logger.severe(strings[16], strings[10]);
			    return;
			}
			// Two counts, from countRecords with true and with false, go under entries 12 and 13.
			jsonObject.put(strings[12], helper.countRecords(true));
			jsonObject.put(strings[13], helper.countRecords(false));
		    JSONArray desArr = new JSONArray();
		    c = helper.querySummaries();
		    if (c != null) {
		        // The do-while reads a record from the cursor's current row before the first
		        // moveToNext. Rows with no record or an empty key are skipped with a debug log and
		        // do not end the loop.
		        do {
		            ConnectRecord rec = helper.readRecord(c);
		            if (rec == null || StringUtils.isEmpty(rec.getKey())) {
		                Logger.debug(strings[16], strings[15]);
		            } else {
		                desArr.put(toJson(rec));
		            }
		        } while (c.moveToNext());
		        c.close();
		    }
		    jsonObject.put(strings[9], desArr);
		
		    // The details cursor is later assigned to c, so the finally block only sees the last
		    // cursor assigned.
		    JSONArray _all = new JSONArray();
		    c = helper.queryDetails();
		    if (c != null) {
		        do {
		            ConnectRecord rec = helper.readRecord(c);
		            if (rec == null || StringUtils.isEmpty(rec.getKey())) {
		                Logger.debug(strings[16], strings[15]);
		            } else {
		                // Details use toFullJson, so each entry also carries its nested bucket
		                // counts.
		                _all.put(toFullJson(rec));
		            }
		        } while (c.moveToNext());
		        c.close();
		    }
		    jsonObject.put(strings[14], _all);
		    helper.close();
		    
		    // Reached only after every part of the object is built. Any exception before this
		    // point skips the report and is logged with an empty message.
		    AwakeReporter.report(context, jsonObject);
		} catch (JSONException e) {
			Logger.severe(strings[16], "");
			e.printStackTrace();
		} catch (Exception e) {
			Logger.severe(strings[16], "");
			e.printStackTrace();
		} finally {
			if (c != null) {
			    c.close();
			}
			if (helper != null) {
			    helper.close();
			}
		}
    }

    /**
     * Opens with true, calls clear and closes; nothing happens when getInstance returns null.
     */
    private static synchronized void clearOld(Context context) {
        DbHelper helper = DbHelper.getInstance(context);
        if (helper != null) {
        	helper.open(true);
        	helper.clear();
        	helper.close();
        }
    }
}
