package cn.jiguang.applist;

import android.content.Context;

import cn.jiguang.api.MultiSpHelper;
import cn.jiguang.core.SdkInfo;
import cn.jiguang.core.config.ConnectControl;
import cn.jiguang.core.report.ReportUtils;
import cn.jiguang.log.Logger;
import cn.jiguang.util.JsonHelper;
import cn.jiguang.device.StringUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppListSyncThread extends Thread {
    private static final String[] STRINGS;
    private static Object SYNC_LOCK;
    private static Object WRITE_LOCK;
    private Context context;
    private String selfPackage;

    public AppListSyncThread(Context context, String selfPackage) {
        this.context = context;
        this.selfPackage = selfPackage;
    }

    private static String readSavedList(Context paramContext) {
        if (paramContext != null) {
            FileInputStream localFileInputStream = null;
            byte[] arrayOfByte;
            try {
                localFileInputStream = paramContext.openFileInput(STRINGS[8]);
                arrayOfByte = new byte[1 + localFileInputStream.available()];
                localFileInputStream.read(arrayOfByte);
            } catch (FileNotFoundException localFileNotFoundException) {
                Logger.debug(STRINGS[4], new StringBuilder(STRINGS[23])
                        .append(localFileNotFoundException.getMessage()).toString());
                return null;
            } catch (IOException localIOException) {
                Logger.debug(STRINGS[4], new StringBuilder(STRINGS[26])
                        .append(localIOException.getMessage()).toString());
                return null;
            } finally {
                ReportUtils.closeQuietly(localFileInputStream);
            }
            try {
                String content = new String(arrayOfByte, STRINGS[0]);
                if (!StringUtils.isEmpty(content))
                    return content;
                Logger.debug(STRINGS[4], STRINGS[25]);
                return null;
            } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
                Logger.debug(STRINGS[4], new StringBuilder(STRINGS[24])
                        .append(localUnsupportedEncodingException.getMessage()).toString());
                return null;
            }
        } else {
            Logger.warn(STRINGS[4], STRINGS[10]);
            return null;
        }
    }

    private static HashSet<String> parseAppSet(String paramString) {
        if (paramString != null) {
            String[] arrayOfString = paramString.replace("", "").split(STRINGS[15]);
            HashSet<String> localHashSet = new HashSet<>();
            for (String str : arrayOfString) {
                localHashSet.add(str);
            }
            return localHashSet;
        } else {
            Logger.verbose(STRINGS[4], STRINGS[22]);
            return null;
        }
    }

    private void saveAppList(ArrayList<AppInfo> paramArrayList) {
        if ((paramArrayList == null) || (paramArrayList.isEmpty())) {
            Logger.verbose(STRINGS[4], STRINGS[16]);
            return;
        }
        StringBuilder localStringBuilder = new StringBuilder();
        for (int i = 0; i < paramArrayList.size(); i++) {
            localStringBuilder.append(paramArrayList.get(i).packageName);
            if (i != -1 + paramArrayList.size())
                localStringBuilder.append(STRINGS[15]);
        }
        Logger.debug(STRINGS[4], new StringBuilder(STRINGS[17]).append(localStringBuilder.toString()).toString());
        if (writeSavedList(this.context, localStringBuilder.toString()))
            Logger.debug(STRINGS[4], STRINGS[14]);
    }

    // Compares the saved package set with the installed apps and reports
    // packages that disappeared and packages that are new.
    private void syncAppList(HashSet<String> savedPackages) {
        if (this.context != null) {
            if ((savedPackages == null) || (savedPackages.isEmpty())) {
                Logger.warn(STRINGS[4], STRINGS[20]);
                return;
            }
            Logger.debug(STRINGS[4], new StringBuilder(STRINGS[19])
                    .append(savedPackages.size()).toString());
            JSONArray localJSONArray = new JSONArray();
            ArrayList<AppInfo> installedApps = AppInfoProvider.getAppInfos(this.context, true);
            ArrayList<AppInfo> addedApps = new ArrayList<>();
            addedApps.addAll(installedApps);
            Iterator<AppInfo> localIterator = installedApps.iterator();
            while (localIterator.hasNext()) {
                AppInfo localAppInfo = localIterator.next();
                if (savedPackages.remove(localAppInfo.packageName))
                    addedApps.remove(localAppInfo);
                if ((!StringUtils.isEmpty(this.selfPackage)) && (localAppInfo.packageName.equals(this.selfPackage)))
                    addedApps.remove(localAppInfo);
            }
            if (!StringUtils.isEmpty(this.selfPackage))
                savedPackages.remove(this.selfPackage);
            Logger.debug(STRINGS[4], new StringBuilder(STRINGS[21]).append(savedPackages.toString())
                    .append(STRINGS[18]).append(addedApps.toString()).toString());
            Iterator<String> localStringIterator = savedPackages.iterator();
            while (localStringIterator.hasNext()) {
                String packageName = localStringIterator.next();
                JSONObject localJSONObject = JsonHelper.buildRemovedAppJson(packageName);
                if (localJSONObject != null)
                    localJSONArray.put(localJSONObject);
            }
            localIterator = addedApps.iterator();
            while (localIterator.hasNext()) {
                AppInfo localAppInfo = localIterator.next();
                JSONObject localJSONObject = JsonHelper.buildAddedAppJson(localAppInfo.packageName);
                if (localJSONObject != null)
                    localJSONArray.put(localJSONObject);
            }
            if (localJSONArray.length() > 0)
                ReportUtils.reportAppList(this.context, localJSONArray);
            if ((localJSONArray.length() > 0) || (!StringUtils.isEmpty(this.selfPackage)))
                saveAppList(installedApps);
        } else {
            Logger.warn(STRINGS[4], STRINGS[10]);
            return;
        }
    }

    private static boolean writeSavedList(Context paramContext, String paramString) {
        FileOutputStream localFileOutputStream = null;
        if (paramContext != null) {
            synchronized (WRITE_LOCK) {
                if (paramString == null) {
                    Logger.debug(STRINGS[4], STRINGS[5]);
                    return false;
                }
                try {
                    Logger.verbose(STRINGS[4], new StringBuilder(STRINGS[3]).append(paramString).toString());
                } catch (Exception localException) {
                    Logger.debug(STRINGS[4], STRINGS[1], localException);
                }
                try {
                    localFileOutputStream = paramContext.openFileOutput(STRINGS[8], Context.MODE_PRIVATE);
                    localFileOutputStream.write(paramString.getBytes(STRINGS[0]));
                } catch (FileNotFoundException localFileNotFoundException) {
                    Logger.debug(STRINGS[4], new StringBuilder(STRINGS[6]).append(localFileNotFoundException.getMessage()).toString());
                    return false;
                } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
                    Logger.debug(STRINGS[4], new StringBuilder(STRINGS[7]).append(localUnsupportedEncodingException.getMessage()).toString());
                    return false;
                } catch (IOException localIOException) {
                    Logger.debug(STRINGS[4], new StringBuilder(STRINGS[9]).append(localIOException.getMessage()).toString());
                    return false;
                } catch (NullPointerException localNullPointerException) {
                    Logger.debug(STRINGS[4], new StringBuilder(STRINGS[2]).append(localNullPointerException.getMessage()).toString());
                    return false;
                } finally {
                    ReportUtils.closeQuietly(localFileOutputStream);
                }
                return true;
            }
        }
        Logger.warn(STRINGS[4], STRINGS[10]);
        return false;
    }

    @Override
    public final void run() {
        try {
            synchronized (SYNC_LOCK) {
                if (this.context != null) {
                    final String savedString = readSavedList(this.context);
                    Logger.debug(STRINGS[4], new StringBuilder(STRINGS[12]).append(savedString).toString());
                    if (savedString != null) {
                        if (ConnectControl.isReportEnabled()) {
                            MultiSpHelper.commitLong(SdkInfo.appContext, STRINGS[13], System.currentTimeMillis());
                            syncAppList(parseAppSet(savedString));
                        }
                    } else {
                        saveAppList(AppInfoProvider.getAppInfos(this.context, true));
                    }
                } else {
                    Logger.warn(STRINGS[4], STRINGS[10]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(STRINGS[4], new StringBuilder(STRINGS[11]).append(e.getMessage()).toString());
        }
    }

    static {
        // the string table is stored XOR-encoded with a repeating five-value key
        String[] arrayOfString = new String[] {
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""
        };
        for (int i = 0; i < arrayOfString.length; i++) {
            char[] arrayOfChar = arrayOfString[i].toCharArray();
            for (int n = 0; n < arrayOfChar.length; n++) {
                int key;
                switch (n % 5) {
                    case 0:
                        key = 114;
                        break;
                    case 1:
                        key = 109;
                        break;
                    case 2:
                        key = 96;
                        break;
                    case 3:
                        key = 127;
                        break;
                    default:
                        key = 101;
                        break;
                }
                arrayOfChar[n] = (char) (key ^ arrayOfChar[n]);
            }
            arrayOfString[i] = new String(arrayOfChar).intern();
        }
        STRINGS = arrayOfString;
        SYNC_LOCK = new Object();
        WRITE_LOCK = new Object();
    }
}
