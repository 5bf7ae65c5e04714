/*
 * Static helpers for the push client: they build and send the intents that carry push messages,
 * find receivers and activities through PackageManager, decide from stored settings whether the
 * current time is inside the allowed schedule or a quiet period, and describe the device and its
 * network. Every text constant the methods use (extra keys, actions, log tags and messages, format
 * patterns) is read by index from one array that the static initializer fills once when the class
 * loads. The index order of that array is therefore part of each method's behaviour. Many methods
 * catch their own exceptions and fall back to a fixed result instead of throwing. checkComponents
 * checks for the activities and the action handler that buildPushIntent and
 * buildPushBroadcastIntent address.
 */
package cn.jpush.android.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebSettings;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.MultiSpHelper;
import cn.jpush.android.PushSettings;
import cn.jpush.android.data.PushEntity;
import cn.jpush.android.report.ReportHelper;
import cn.jpush.android.service.DaemonService;
import cn.jpush.android.ui.PopWinActivity;
import cn.jpush.android.ui.PushActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonUtils {
	
    /**
     * Table of 83 constants filled by the static initializer and read by index everywhere below.
     * Changing the fill order or an entry changes every key, action and message that uses that
     * slot.
     */
    private final static String[] strings;		
	private final static ArrayList<String> names;	
    
    /**
     * Runs once at class load. Each pass transforms one character array in place, interns the
     * result, and stores it at the current index. A state counter then picks the next index and
     * source. The first pass starts at state -1, so it falls to the default branch and fills slot
     * 0. States 0 to 80 fill slots 1 to 81 in order, and state 81 fills slot 82 and leaves the
     * loop.
     */
    static
    {
    	String[] decoded = new String[83];
    	int index = 0, state = -1;
    	char[] src = "".toCharArray(), value = null;
    	for(;;)
    	{
    		value = src;
    		int l = value.length;
    		int  i = 0;
    			// XOR each character with a key that repeats every five positions
    			for(;i<l;i++)
    			{
    				int key;
    				switch(i % 5)
    				{
    					case 0 : key = 113; break;
    					case 1 : key = 79; break;
    					case 2 : key = 96; break;
    					case 3 : key = 17; break;
    					default : key = 44; break;
    				}
    				// The transform is applied in place to the array just taken from the source.
    				// Because XOR is its own inverse, running the same key sequence again would
    				// restore the input.
    				value[i]^=(char)key;
    			}
    		// Interning lets later equals checks against these constants, such as the action tests
    		// in dispatchBroadcast, also match identical pooled literals by reference.
    		String string = new String(value).intern();
    		switch(state)
    		{
    			case 0 : decoded[index] = string; index = 2; src = "".toCharArray(); state = 1; continue;
			case 1 : decoded[index] = string; index = 3; src = "".toCharArray(); state = 2; continue;
			case 2 : decoded[index] = string; index = 4; src = "".toCharArray(); state = 3; continue;
			case 3 : decoded[index] = string; index = 5; src = "".toCharArray(); state = 4; continue;
			case 4 : decoded[index] = string; index = 6; src = "".toCharArray(); state = 5; continue;
			case 5 : decoded[index] = string; index = 7; src = "".toCharArray(); state = 6; continue;
			case 6 : decoded[index] = string; index = 8; src = "".toCharArray(); state = 7; continue;
			case 7 : decoded[index] = string; index = 9; src = "".toCharArray(); state = 8; continue;
			case 8 : decoded[index] = string; index = 10; src = "".toCharArray(); state = 9; continue;
			case 9 : decoded[index] = string; index = 11; src = "".toCharArray(); state = 10; continue;
			case 10 : decoded[index] = string; index = 12; src = "".toCharArray(); state = 11; continue;
			case 11 : decoded[index] = string; index = 13; src = "".toCharArray(); state = 12; continue;
			case 12 : decoded[index] = string; index = 14; src = "".toCharArray(); state = 13; continue;
			case 13 : decoded[index] = string; index = 15; src = "".toCharArray(); state = 14; continue;
			case 14 : decoded[index] = string; index = 16; src = "".toCharArray(); state = 15; continue;
			case 15 : decoded[index] = string; index = 17; src = "".toCharArray(); state = 16; continue;
			case 16 : decoded[index] = string; index = 18; src = "".toCharArray(); state = 17; continue;
			case 17 : decoded[index] = string; index = 19; src = "".toCharArray(); state = 18; continue;
			case 18 : decoded[index] = string; index = 20; src = "".toCharArray(); state = 19; continue;
			case 19 : decoded[index] = string; index = 21; src = "".toCharArray(); state = 20; continue;
			case 20 : decoded[index] = string; index = 22; src = "".toCharArray(); state = 21; continue;
			case 21 : decoded[index] = string; index = 23; src = "".toCharArray(); state = 22; continue;
			case 22 : decoded[index] = string; index = 24; src = "".toCharArray(); state = 23; continue;
			case 23 : decoded[index] = string; index = 25; src = "".toCharArray(); state = 24; continue;
			case 24 : decoded[index] = string; index = 26; src = "".toCharArray(); state = 25; continue;
			case 25 : decoded[index] = string; index = 27; src = "".toCharArray(); state = 26; continue;
			case 26 : decoded[index] = string; index = 28; src = "".toCharArray(); state = 27; continue;
			case 27 : decoded[index] = string; index = 29; src = "".toCharArray(); state = 28; continue;
			case 28 : decoded[index] = string; index = 30; src = "".toCharArray(); state = 29; continue;
			case 29 : decoded[index] = string; index = 31; src = "".toCharArray(); state = 30; continue;
			case 30 : decoded[index] = string; index = 32; src = "".toCharArray(); state = 31; continue;
			case 31 : decoded[index] = string; index = 33; src = "".toCharArray(); state = 32; continue;
			case 32 : decoded[index] = string; index = 34; src = "".toCharArray(); state = 33; continue;
			case 33 : decoded[index] = string; index = 35; src = "".toCharArray(); state = 34; continue;
			case 34 : decoded[index] = string; index = 36; src = "".toCharArray(); state = 35; continue;
			case 35 : decoded[index] = string; index = 37; src = "".toCharArray(); state = 36; continue;
			case 36 : decoded[index] = string; index = 38; src = "".toCharArray(); state = 37; continue;
			case 37 : decoded[index] = string; index = 39; src = "".toCharArray(); state = 38; continue;
			case 38 : decoded[index] = string; index = 40; src = "".toCharArray(); state = 39; continue;
			case 39 : decoded[index] = string; index = 41; src = "".toCharArray(); state = 40; continue;
			case 40 : decoded[index] = string; index = 42; src = "".toCharArray(); state = 41; continue;
			case 41 : decoded[index] = string; index = 43; src = "".toCharArray(); state = 42; continue;
			case 42 : decoded[index] = string; index = 44; src = "".toCharArray(); state = 43; continue;
			case 43 : decoded[index] = string; index = 45; src = "".toCharArray(); state = 44; continue;
			case 44 : decoded[index] = string; index = 46; src = "".toCharArray(); state = 45; continue;
			case 45 : decoded[index] = string; index = 47; src = "".toCharArray(); state = 46; continue;
			case 46 : decoded[index] = string; index = 48; src = "".toCharArray(); state = 47; continue;
			case 47 : decoded[index] = string; index = 49; src = "".toCharArray(); state = 48; continue;
			case 48 : decoded[index] = string; index = 50; src = "".toCharArray(); state = 49; continue;
			case 49 : decoded[index] = string; index = 51; src = "".toCharArray(); state = 50; continue;
			case 50 : decoded[index] = string; index = 52; src = "".toCharArray(); state = 51; continue;
			case 51 : decoded[index] = string; index = 53; src = "".toCharArray(); state = 52; continue;
			case 52 : decoded[index] = string; index = 54; src = "".toCharArray(); state = 53; continue;
			case 53 : decoded[index] = string; index = 55; src = "".toCharArray(); state = 54; continue;
			case 54 : decoded[index] = string; index = 56; src = "".toCharArray(); state = 55; continue;
			case 55 : decoded[index] = string; index = 57; src = "".toCharArray(); state = 56; continue;
			case 56 : decoded[index] = string; index = 58; src = "".toCharArray(); state = 57; continue;
			case 57 : decoded[index] = string; index = 59; src = "".toCharArray(); state = 58; continue;
			case 58 : decoded[index] = string; index = 60; src = "".toCharArray(); state = 59; continue;
			case 59 : decoded[index] = string; index = 61; src = "".toCharArray(); state = 60; continue;
			case 60 : decoded[index] = string; index = 62; src = "".toCharArray(); state = 61; continue;
			case 61 : decoded[index] = string; index = 63; src = "".toCharArray(); state = 62; continue;
			case 62 : decoded[index] = string; index = 64; src = "".toCharArray(); state = 63; continue;
			case 63 : decoded[index] = string; index = 65; src = "".toCharArray(); state = 64; continue;
			case 64 : decoded[index] = string; index = 66; src = "".toCharArray(); state = 65; continue;
			case 65 : decoded[index] = string; index = 67; src = "".toCharArray(); state = 66; continue;
			case 66 : decoded[index] = string; index = 68; src = "".toCharArray(); state = 67; continue;
			case 67 : decoded[index] = string; index = 69; src = "".toCharArray(); state = 68; continue;
			case 68 : decoded[index] = string; index = 70; src = "".toCharArray(); state = 69; continue;
			case 69 : decoded[index] = string; index = 71; src = "".toCharArray(); state = 70; continue;
			case 70 : decoded[index] = string; index = 72; src = "".toCharArray(); state = 71; continue;
			case 71 : decoded[index] = string; index = 73; src = "".toCharArray(); state = 72; continue;
			case 72 : decoded[index] = string; index = 74; src = "".toCharArray(); state = 73; continue;
			case 73 : decoded[index] = string; index = 75; src = "".toCharArray(); state = 74; continue;
			case 74 : decoded[index] = string; index = 76; src = "".toCharArray(); state = 75; continue;
			case 75 : decoded[index] = string; index = 77; src = "".toCharArray(); state = 76; continue;
			case 76 : decoded[index] = string; index = 78; src = "".toCharArray(); state = 77; continue;
			case 77 : decoded[index] = string; index = 79; src = "".toCharArray(); state = 78; continue;
			case 78 : decoded[index] = string; index = 80; src = "".toCharArray(); state = 79; continue;
			case 79 : decoded[index] = string; index = 81; src = "".toCharArray(); state = 80; continue;
			case 80 : decoded[index] = string; index = 82; src = "".toCharArray(); state = 81; continue;
			case 81 : decoded[index] = string; break;
			// Reached only on the first pass, when state is still -1. Every later pass hits an
			// explicit case.
			default : decoded[index] = string; index = 1; src = "".toCharArray(); state = 0; continue;
    		}
    	// Only case 81 falls through to here, so the loop ends exactly after the 83rd store.
    	break;
    	}
    	// Both fields are assigned only after the loop completes, so no method can see a partly
    	// filled table.
    	strings = decoded;
    	names = new ArrayList<String>();
    }
	
    /**
     * Returns an explicit intent for PopWinActivity carrying the whole message under the same
     * extra key that buildPushBroadcastIntent uses. NEW_TASK is required to start it from a
     * non-activity context. CLEAR_TOP reuses an existing instance instead of stacking another one.
     */
    public static Intent buildPushIntent(final Context context, final PushEntity message)
    {
    	Intent intent = new Intent(context, PopWinActivity.class);
    	intent.putExtra(strings[61], message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Only builds the intent and does not send it. The category is this app's package, so only
     * handlers declared for this package match. checkComponents later queries activities for this
     * same action and category. The boolean extra is always written as false.
     */
    public static Intent buildPushBroadcastIntent(final Context context, final PushEntity pushMsg, final boolean checkRegistered)
    {
        final Intent intent = new Intent();
        intent.putExtra(strings[63], false);
        intent.putExtra(strings[61], pushMsg);
        intent.setAction(strings[62]);
        intent.addCategory(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
    
    /**
     * Collects seven device fields into a JSON object and returns its text. The device id comes
     * from shared storage, and a table entry is used when nothing is stored.
     */
    public static String buildDeviceInfo(final Context context, final String sdkVersion) 
    {
		// Built from the OS release name followed by the numeric SDK level.
		String osVersion = android.os.Build.VERSION.RELEASE + "" + Integer.toString(android.os.Build.VERSION.SDK_INT);
    	String brandModel = android.os.Build.MODEL;
    	String deviceId = MultiSpHelper.getString(context, strings[52], strings[51]);
    	String brandName = android.os.Build.DEVICE;
        String channel =JCoreInterface.getChannel();
        // An empty or null channel is replaced by a single space, so the channel key is always
        // present with a non-empty value.
        if(TextUtils.isEmpty(channel))
        	channel = " ";
    	String network = getNetworkType(context);
    	JSONObject deviceInfoJson = new JSONObject();
		// If a put throws, the remaining keys are skipped and the JSON built so far is still
		// returned.
		try {
			deviceInfoJson.put(strings[53], osVersion);		
			deviceInfoJson.put(strings[55], brandModel);			
			deviceInfoJson.put(strings[51], deviceId);		
			deviceInfoJson.put(strings[50], brandName);	
			deviceInfoJson.put(strings[54], channel);
			deviceInfoJson.put(strings[56], network);
			deviceInfoJson.put(strings[57], sdkVersion);
		} catch (JSONException e) {
		}
    	return deviceInfoJson.toString();
    }

    /**
     * Lists the class names of broadcast receivers that match the intent. When a permission is
     * given, only receivers whose own package holds that permission are kept. Entries with no
     * activityInfo or an empty name are dropped. Any exception ends the scan and returns what was
     * collected so far, so the result is never null but may be empty.
     */
    public static List<String> findReceiverNames(final Context context, final Intent intent, final String permission)
    {
        List<String> receiverNames = new ArrayList<String>();
        try 
        {
            final List<ResolveInfo> receiverInfos = context.getPackageManager().queryBroadcastReceivers(intent, 0);
            final PackageManager pm = context.getPackageManager();
            String receiverName;
            String receiverPackage;
            boolean isPermitted;
            for (final ResolveInfo resolveInfo : receiverInfos) 
            {
                if(resolveInfo.activityInfo != null) 
                {
                    receiverName = resolveInfo.activityInfo.name;
                    if (!TextUtils.isEmpty(receiverName)) 
                    {
                    	isPermitted = true;
                        if (!TextUtils.isEmpty(permission)) 
                        {
                        	receiverPackage = resolveInfo.activityInfo.packageName;
                        	// The check is made against the receiver's package, not the caller's.
                        	// For example, a receiver in a package that lacks the permission is
                        	// left out even if it matches the intent.
                        	isPermitted = (pm.checkPermission(permission, receiverPackage) == PackageManager.PERMISSION_GRANTED);
				        }
                        if (isPermitted)
                        	receiverNames.add(receiverName);
                    }
                }
            }
        }
        catch (final Exception e) { }
        return receiverNames;
    }
    
    /**
     * Shared sender behind sendStringBroadcast. A null bundle is logged and nothing is sent.
     * Otherwise the app key is written into the caller's bundle, so the caller sees the added
     * entry afterwards.
     */
    private static void sendBundleBroadcast(final Context context, final String action, final Bundle bundle)
    {
        if (bundle == null) 
        {
            JLogger.errorAlways(strings[7], strings[17]);
            return;
        }
        try
        {
            Intent intent = new Intent(action);
            bundle.putString(strings[16], JCoreInterface.getAppKey());
            intent.putExtras(bundle);
            final String packageName = context.getPackageName();
            intent.addCategory(packageName);
            // The broadcast is limited by category to this package and requires a receiver
            // permission built by formatting the package name into a table pattern. Failures are
            // logged with the action and not rethrown.
            context.sendBroadcast(intent, String.format(strings[18], packageName));
        } 
        catch (final Exception e) 
        {
            JLogger.warnAlways(strings[7], strings[20] + e.getMessage() + strings[19] + action);
        } 
    }

    /**
     * Wraps a single string value in a new Bundle under a fixed table key and sends it through
     * sendBundleBroadcast.
     */
    public static void sendStringBroadcast(final Context context, final String action, final String keyValue)
    {
        String extraKey = strings[9];
        Bundle bundle = new Bundle();
        if (extraKey != null) 
            bundle.putString(extraKey, keyValue);
        sendBundleBroadcast(context, action, bundle);
    }
    
    /**
     * Asks the launcher, by broadcast, to add a home-screen shortcut that opens the given URL.
     * When parsing yields no Uri, only a debug line is written and nothing is sent.
     */
    public static void installShortcut(final Context context, final String shortCutName, final String weburl, final int iconId)
    {
    	Uri uri = Uri.parse(weburl);
        if(uri != null)
        {
        	Intent openWeb = new Intent(strings[2], uri);
            openWeb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Any Throwable, including an icon id that cannot be resolved, is logged and the
            // shortcut request is dropped.
            try
            {
        		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context,iconId);
        		Intent installShortCut = new Intent(strings[4]);
            	// The boolean extra is always false here. The name, target intent and icon extras
            	// come from the parameters.
            	installShortCut.putExtra(strings[3], false);
            	installShortCut.putExtra(strings[8], shortCutName);
            	installShortCut.putExtra(strings[1], openWeb);
            	installShortCut.putExtra(strings[5], iconRes);
            	context.sendBroadcast(installShortCut);
            }
            catch(Throwable e)
            {
            	JLogger.warnAlways(strings[7], strings[0] + e.getMessage());
            }
			
        }
        else JLogger.debug(strings[7], strings[6] + weburl);
    }
    
    /**
     * Sets up a WebView for remote pages: scripts and DOM storage on, pages fitted to the screen,
     * pinch zoom allowed.
     */
    public static void configureWebSettings(final WebSettings webSettings) 
    {
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    	webSettings.setDomStorageEnabled(true);
    	webSettings.setJavaScriptEnabled(true);
    	webSettings.setDefaultTextEncodingName(strings[68]);
    	webSettings.setSupportZoom(true);
    	webSettings.setBuiltInZoomControls(true);
    	// setDisplayZoomControls exists only from API 11, so the check avoids calling it on older
    	// releases. From API 11 on, the on-screen zoom buttons are hidden while pinch zoom stays
    	// on.
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) 
    	{
    		webSettings.setDisplayZoomControls(false);
    	}
    	// Every load goes to the network, and form data and passwords are not stored.
    	webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    	webSettings.setSaveFormData(false);
    	webSettings.setSavePassword(false);
    }
    
    /**
     * Compares the current storage state string with a table constant. Returns false, with a debug
     * line, whenever the state differs.
     */
    public static boolean isExternalStorageMounted()
    {
        boolean ismounted = Environment.getExternalStorageState().equals(strings[65]);
        if (!ismounted)
            JLogger.debug(strings[7], strings[66]);
        return ismounted;
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A missing
     * network, a disconnected one, or any exception while querying all yield false.
     */
    public static boolean isNetworkConnected(final Context context)
    {
    	try 
    	{
    		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(strings[64]);
    		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
    		if (activeNetInfo != null) 
    		{
    			if(activeNetInfo.isConnected())
    				return true;
    		}
		} 
    	catch (Exception e) 
    	{
    		e.printStackTrace();
		}
    	return false;
    }
    
    /**
     * True when the manifest declares an activity for this explicit class. It does not start the
     * activity.
     */
    private static boolean hasResolvableActivity(Context context, Class<?> cls) 
    {
        Intent intent = new Intent(context, cls);
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        return !resolveInfoList.isEmpty();
    }

    /**
     * Builds an implicit broadcast for the action, limited by category to this package, and
     * reports whether any receiver matches. The third parameter is not read.
     */
    public static boolean hasReceiverForAction(final Context context, final String action, final boolean strict)
    {
        final PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(action);
        intent.addCategory(context.getPackageName());
        final List<ResolveInfo> broadcastReceiverInfos = pm.queryBroadcastReceivers(intent, 0);
        return !broadcastReceiverInfos.isEmpty();
    }
    
    /**
     * Same as launchMainActivity with no value, so no string extra is attached.
     */
    public static void launchDefaultActivity(final Context appContext)
    {
    	launchMainActivity(appContext, null);
    }
    
    /**
     * Acts only for two specific table actions and does nothing for any other action. Each
     * matching receiver gets its own clone of the intent, addressed explicitly to that class name
     * under this app's package. Cloning leaves the caller's intent unchanged.
     */
    public static void dispatchBroadcast(Context context, Intent intent, String permission)
    {
    	final String action = intent.getAction();
		if(strings[71].equals(action) || strings[73].equals(action))
		{

			List<String> receiverNames = findReceiverNames(context, intent, permission);
			if(!receiverNames.isEmpty())
			{
				for(String receiverName: receiverNames)
				{
					try 
					{
						Intent receiverIntent = (Intent)intent.clone();
						receiverIntent.setComponent(new ComponentName(context.getPackageName(), receiverName));
						// The permission is passed on to the send only when non-empty, matching
						// the filter used in findReceiverNames.
						if(!TextUtils.isEmpty(permission))
							context.sendBroadcast(receiverIntent, permission);
						else
							context.sendBroadcast(receiverIntent);
					} 
					catch (Exception e)
					{
						// A failure for one receiver is logged and the loop continues with the
						// next one.
						JLogger.warnAlways(strings[7], strings[70] + e.getMessage() + strings[69] + intent.getAction());
					}
				}
			}
			else JLogger.warnAlways(strings[7], strings[72] + intent.getAction());
		}
    }
    /**
     * Broadcasts a custom message to the package named in the message, not the caller's package.
     * Both the category and the required receiver permission are derived from msg.packageName. The
     * fixed action code 1018 is reported for the message id only after the send returns without
     * throwing. Any Throwable, including a null msg, is logged at error level and nothing is
     * reported.
     */
    public static void sendPushMessageBroadcast(Context context, PushEntity  msg)
    {
    	try
    	{
    		Intent intent = new Intent(strings[49]);
    		JLogger.verbose(strings[7], strings[40] + msg.appKey + strings[41] + msg.title 
    				+ strings[45] + msg.content + strings[39] + msg.contentType + strings[38] + msg.extras
    				+ strings[44] + msg.messageId + strings[48] + msg.attachment + strings[37] + msg.packageName);
        	intent.putExtra(strings[16], msg.appKey);
        	intent.putExtra(strings[46], msg.title);
        	intent.putExtra(strings[47], msg.content);
        	intent.putExtra(strings[36], msg.contentType);
        	intent.putExtra(strings[9], msg.extras);
        	intent.putExtra(strings[35], msg.messageId);
        	// The attachment extra is added only when the message reports one, so receivers must
        	// treat it as optional.
        	if(msg.hasAttachment())
        		intent.putExtra(strings[43], msg.attachment);
        	intent.addCategory(msg.packageName);
            context.sendBroadcast(intent, String.format(strings[18], msg.packageName));
            JLogger.info(strings[7], strings[42] + String.format(strings[18], msg.packageName));

            ReportHelper.reportAction(msg.messageId, 1018, null, context);
        }
    	catch (Throwable  e)
    	{
    		JLogger.error(strings[7], strings[34] + e.getMessage());
    	}
    }

	/**
	 * Checks whether this app's own package holds the permission. A null context or empty
	 * permission raises an exception that is caught here, so the result is false with a stack
	 * trace printed rather than a throw.
	 */
	public static boolean hasPermissionGranted(Context context, String permission)
	{
		boolean enabled = false;
		try
		{
			if(context == null || TextUtils.isEmpty(permission))
				throw new IllegalArgumentException(strings[67]);
			PackageManager pm = context.getPackageManager();
			String pkgName = context.getPackageName();
			int result = pm.checkPermission(permission, pkgName);
			enabled = result == PackageManager.PERMISSION_GRANTED;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return enabled;
	}
	/**
	 * Decides whether pushes are allowed right now. If a stored flag, which defaults to true, is
	 * false, the answer is false. If no schedule is saved, the answer is true. Otherwise the
	 * schedule's first part is read as day digits and its second part as a start and end hour. Any
	 * parse or index failure returns true, so a malformed schedule never blocks delivery.
	 */
	public static boolean isWithinPushSchedule(Context context)
	{
		try
		{
			if(MultiSpHelper.getBoolean(context, strings[15], true))
			{
				String scheduleString = PushSettings.getSchedule(context);
				if(!TextUtils.isEmpty(scheduleString))
				{
					JLogger.info(strings[7], strings[10] + scheduleString);
					String schedulePair[] = scheduleString.split("");
					String daySchedules = schedulePair[0];
					String timeSchedules = schedulePair[1];
					char[] days = daySchedules.toCharArray();
                	String[] timeSchedulePair = timeSchedules.split(strings[14]);
                	Calendar calendar = Calendar.getInstance();
                	int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
                	int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
    				for(char val: days)
    				{
    					String dayString = String.valueOf(val);
    					int day = Integer.valueOf(dayString);
    					// Calendar numbers Sunday as 1, so each stored digit is shifted by one:
    					// digit 0 matches Sunday and digit 1 matches Monday (DAY_OF_WEEK 2).
    					if(currentDay == day + 1)
    					{
    						int startHour = Integer.valueOf(timeSchedulePair[0]);
    						int endHour = Integer.valueOf(timeSchedulePair[1]);
                        	// Both ends are inclusive at hour level. For example, a range of 8 to
                        	// 22 still passes at 22:59 and fails at 23:00.
                        	if(currentHour >= startHour && currentHour <= endHour)
                        		return true;
    					}
    				}
    				// No listed day matched, or the hour was outside the range on every listed
    				// day.
    				JLogger.infoAlways(strings[7], strings[11] + scheduleString);
                	return false;
				}
				else 
				{
					JLogger.info(strings[7], strings[13]);
					return true;
				}
			}
			else
			{
				JLogger.infoAlways(strings[7], strings[12]);
				return false;
			}
		}
		catch(Exception e)
		{
			return true;
		}
	}
	
	/**
	 * True when the package manager knows a receiver with this class name in this app's package.
	 * NameNotFoundException maps to false. Other exceptions are not caught.
	 */
	public static boolean isReceiverRegistered(Context context, String receiverName)
	{
		PackageManager pm = context.getPackageManager();
		ComponentName cn = new ComponentName(context.getPackageName(), receiverName);
		try 
		{
			pm.getReceiverInfo(cn, PackageManager.GET_META_DATA);
			return true;
		} 
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}
	
    /**
     * Resolves the activity in this package that handles a fixed action and category, then starts
     * it by explicit class name. If nothing resolves, it returns silently. The string extra is
     * added only when keyValue is non-empty.
     */
    public static void launchMainActivity(final Context context, final String keyValue)
    {
        Intent intent = new Intent(strings[58]);
        final String appPackage = context.getPackageName();
        intent.setPackage(appPackage);
        if(!TextUtils.isEmpty(keyValue))
            intent.putExtra(strings[9], keyValue);
        intent.addCategory(strings[59]);
        ResolveInfo resolveinfo = context.getPackageManager().resolveActivity(intent, 0);
        if (resolveinfo == null)
            return;
        JLogger.info(strings[7], strings[60] + resolveinfo.activityInfo.name);
        intent.setClassName(appPackage, resolveinfo.activityInfo.name);
        // NEW_TASK lets the start succeed when the context is not an activity, such as an
        // application or service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
	
	/**
	 * Reads the stored quiet period as JSON with start and end hour and minute, each defaulting to
	 * -1. A missing, unparsable or out-of-range value (hours 0 to 23, minutes 0 to 59) gives
	 * false. Three cases follow: a period within one day, one inside a single hour, and one that
	 * wraps past midnight.
	 */
	public static boolean isInQuietHours(Context context)
	{
		boolean inQuietHours = false;
		String timeSettings = MultiSpHelper.getString(context, strings[22], "");
		if(!TextUtils.isEmpty(timeSettings))
		{
        	try {
    			JSONObject jsonObj = new JSONObject(timeSettings);
    			int quietStartHour = jsonObj.optInt(strings[30], -1);
    			int quietStartMin = jsonObj.optInt(strings[32], -1);
    			int quietEndHour = jsonObj.optInt(strings[23], -1);
    			int quietEndMin = jsonObj.optInt(strings[29], -1);
    			if(quietStartHour < 0 || quietStartMin < 0 || quietEndHour < 0 || quietEndMin < 0
    					|| quietStartMin > 59 || quietEndMin > 59
    					|| quietEndHour > 23 || quietStartHour > 23)
    				return false;
    			Calendar calendar = Calendar.getInstance();
    			int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
    			int currentMin = calendar.get(Calendar.MINUTE);
    			JLogger.verbose(strings[7], strings[28] + currentHour + strings[25] + currentMin
    					+ strings[33] + quietStartHour + strings[21] + quietStartMin 
    					+ strings[24] + quietEndHour + strings[31] + quietEndMin);
                // Example: 9:30 to 17:00 is quiet from 9:30 through 17:00 inclusive, while 9:29
                // and 17:01 are not.
                if(quietStartHour < quietEndHour) 
                {
                	if((currentHour > quietStartHour && currentHour < quietEndHour) 
                    		|| (currentHour == quietStartHour && currentMin >= quietStartMin)
                    		|| (currentHour == quietEndHour && currentMin <= quietEndMin)) 
                	{
                		inQuietHours = true;
                    }
                }
                else if(quietStartHour == quietEndHour)
                {
                	// Example: 10:15 to 10:45 is quiet only from 10:15 to 10:45 of hour 10.
                	if(quietStartMin < quietEndMin)
                	{
                		if(currentHour == quietStartHour && currentMin >= quietStartMin && currentMin <= quietEndMin)
                			inQuietHours = true;
                	}
                	else
                	{
                		// When the start minute is not below the end minute, everything is quiet
                		// except hour 10 minutes strictly between the end and start. For 10:45 to
                		// 10:15, 10:30 is not quiet, while 10:50 and 11:00 are. Equal minutes
                		// leave no gap, so every time counts as quiet.
                		if(currentHour == quietStartHour && currentMin > quietEndMin && currentMin < quietStartMin)
                			inQuietHours = false;
                		else inQuietHours = true;
                	}
                } 
                else 
                {
                	// quiet period wraps past midnight
                	if((currentHour > quietStartHour && currentHour <= 23 ) || (currentHour >= 0 && currentHour < quietEndHour)
                			|| (currentHour == quietStartHour && currentMin >= quietStartMin) 
                    		|| (currentHour == quietEndHour && currentMin <= quietEndMin)) 
                	{
                    	// Example: 22:30 to 7:00 is quiet at 23:10, 3:00, 22:45 and 7:00, but not
                    	// at 22:10 or 7:01.
                    	inQuietHours = true;
                    } 
                }
                if(inQuietHours)
                	JLogger.infoAlways(strings[7], strings[26] + quietStartHour + "" + quietStartMin + strings[27] + quietEndHour + "" + quietEndMin);
			} 
        	catch (JSONException e) 
        	{
				
			}
		}
		// A JSON parse failure leaves the default false.
		return inQuietHours;
	}
	
    /**
     * Checks the manifest entries the push flow depends on. The daemon service check and a second
     * service query only set the core's flag for launching stopped services, and do not affect the
     * result. True is returned only when PushActivity resolves and an activity handles the action
     * used by buildPushBroadcastIntent for this package. A missing PopWinActivity only produces
     * warnings.
     */
    public static boolean checkComponents(Context context)
    {
    	JLogger.debugAlways(strings[7], strings[81]);
        final Intent daemonIntent = new Intent(context, DaemonService.class);
        final List<ResolveInfo> services = context.getPackageManager().queryIntentServices(daemonIntent, 0);
        if(!services.isEmpty())
        {
        	PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(strings[78]);
            intent.addCategory(context.getPackageName());
            // The daemon service is declared, so the flag becomes true only if a service also
            // handles this action for this package.
            if(!pm.queryIntentServices(intent, 0).isEmpty())
				JCoreInterface.setCanLaunchedStoppedService(true);
			else
            {
				JLogger.warnAlways(strings[7], strings[76]);
				JCoreInterface.setCanLaunchedStoppedService(false);
            }
        }
        else 
        {
        	JLogger.warnAlways(strings[7], strings[77] + DaemonService.class.getCanonicalName());
        	JCoreInterface.setCanLaunchedStoppedService(false);
        }
        if(hasResolvableActivity(context, PushActivity.class))
        {
        	if(!hasResolvableActivity(context, PopWinActivity.class))
        	{
        		JLogger.warnAlways(strings[7], strings[80] + PopWinActivity.class.getCanonicalName());
        		JLogger.warnAlways(strings[7], strings[75]);
        	}
        	PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(strings[62]);
            intent.addCategory(context.getPackageName());
    		if(!pm.queryIntentActivities(intent, 0).isEmpty())
    			return true;
    		else 
                JLogger.errorAlways(strings[7], strings[74]);
        }
        else 
        {
            JLogger.errorAlways(strings[7], strings[79] + PushActivity.class.getCanonicalName());
        }
    	return false;
    }
    
    /**
     * Returns the active network's type name, with its subtype appended when the subtype is
     * non-empty. A table default is used when no network is active, when the type name is null, or
     * when the query throws.
     */
    private static String getNetworkType(Context context)
    {
    	String type = strings[82];
		try 
		{
			ConnectivityManager cm = (ConnectivityManager)context.getSystemService(strings[64]);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if(info != null)
			{
				String typeName = info.getTypeName();
				String subTypeName = info.getSubtypeName();
				if(typeName == null)
					typeName = type;
				else if(!TextUtils.isEmpty(subTypeName))
					typeName += "" + subTypeName;
				type = typeName;
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return type;
    }
}
