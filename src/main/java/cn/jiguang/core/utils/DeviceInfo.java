/*
 * Collects device identifiers and keeps them in one lazily created shared instance. init allows a
 * single successful call to loadDeviceInfo. That method reads a uuid, the Android ID, two device
 * ids and three SDK versions. It also passes the IMEI, Android ID and MAC address to
 * ConnectControl and joins several identifiers into one separator-delimited deviceInfo string. The
 * getters return whatever loadDeviceInfo last stored, so they return null until it has run.
 * loadState separately reads a stored byte through RegistrationHelper.
 */
package cn.jiguang.core.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.jiguang.api.SdkType;
import cn.jiguang.core.config.ConnectControl;
import cn.jiguang.awake.RegistrationHelper;
import cn.jiguang.log.Logger;
import cn.jiguang.device.PushDeviceHelper;
import cn.jiguang.device.StringUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DeviceInfo {
	private static DeviceInfo instance = null;
    /**
     * Set only after loadDeviceInfo returns, so an init call with a null context leaves it false
     * and a later call can still load.
     */
    private transient AtomicBoolean initialized = new AtomicBoolean(false);
    private String androidId;
    private String deviceInfo;
    private String deviceId;
    /**
     * Starts at 0 and changes only when loadState reads a Byte.
     */
    private byte state = 0;
    private String uuid;
    private String sdkTypes;
	private String secondaryId;
	private static final String[] strings;

    static {
        // decodes the string table
        String[] temp = new String[7];
        String str = "";
        int status = -1;
        // status starts at -1, so the default branch fills temp[0]. Each later case fills the next
        // slot, and case 5 fills temp[6] and exits, so all seven entries are set.
        decode:
        for(;;) {
	        char[] str_chars = str.toCharArray();
	    	int str_chars_length = str_chars.length;
	    	int ch = 0;
	    	while (ch < str_chars_length) {
	    		char key;
	    		// The key is picked by position modulo 5; positions 2 and 3 share one key.
	    		switch(ch % 5) {
	    			case 0:
	    				key = 90;
	    				break;
	    			case 1:
	    				key = 86;
	    				break;
	    			case 2:
			    	case 3:
			    	   	key = 58;
			    	   	break;
			    	default:
			    		key = 11;
	    	    }
	    		str_chars[ch] = (char) (str_chars[ch] ^ key);
	    		ch++;
	    	}
	    	String str2 = new String(str_chars).intern();
	    	switch(status) {
		    	default:
		    		temp[++status] = str2;
		    		str = "";
		    		status = 0;
	    			break;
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
	    			break decode;
	    	}
        }
        strings = temp;
    }


    private DeviceInfo() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }

        return instance;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void init(Context context) {
        // Returns at once after a successful load; loadDeviceInfo has no such guard and reloads
        // every field when called directly.
        if (this.initialized.get()) return;
        if (context == null) {
            return;
        }

        loadDeviceInfo(context);
        this.initialized.set(true);
    }


    public final String getSdkTypes() {
        return this.sdkTypes;
    }



    /**
     * A null context is logged and the method returns without touching any field.
     */
    public final void loadDeviceInfo(Context context) {
        if (context == null) {
            Logger.error(strings[4], strings[0]);
            return;
        }

        // The uuid comes from getImei, with the previous uuid passed as the second argument.
        this.uuid = PushDeviceHelper.getImei(context, this.uuid);
        try {
        	// The setting name is table entry 2. If reading it throws, androidId keeps its earlier
        	// value, and an empty or null result becomes "" just below.
        	this.androidId = Settings.Secure.getString(context.getContentResolver(), strings[2]);
        } catch (Exception ex) {
        	// an unreadable id is treated as empty below
        }

        if (TextUtils.isEmpty(this.androidId)) {
            this.androidId = "";
        }

        this.deviceId = PushDeviceHelper.getDeviceUid(context);

        this.secondaryId = PushDeviceHelper.generateDeviceId(context);
        RegistrationHelper registration = RegistrationHelper.getInstance();

        // The three version lookups are concatenated with no separator, each given a single space
        // as its second argument. The combined text goes to buildDeviceInfo to produce sdkTypes.
        String sdkTypesString = registration.getSdkVersion(SdkType.JPUSH.name(), " ") + "";
        sdkTypesString = sdkTypesString + registration.getSdkVersion(SdkType.JANALYTICS.name(), " ") + "";
        sdkTypesString = sdkTypesString + registration.getSdkVersion(SdkType.JSHARE.name(), " ");
        this.sdkTypes = PushDeviceHelper.buildDeviceInfo(context, sdkTypesString);

        // These locals are separate from the fields of the same names. This deviceId comes from
        // generateDeviceId, the same call that sets secondaryId, while the deviceId field comes
        // from getDeviceUid.
        String deviceId = PushDeviceHelper.generateDeviceId(context);
        String androidId = PushDeviceHelper.readSecureSetting(context);
        String macAddress = PushDeviceHelper.getMacAddressOr(context, " ");
        String imei = PushDeviceHelper.getImei(context, " ");
        String serial = Build.SERIAL;

        // Each missing value becomes a single space, so the joined deviceInfo string always has
        // the same number of separated fields.
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = " ";
        }

        if (StringUtils.isEmpty(androidId)) {
            androidId = " ";
        }

        if (StringUtils.isEmpty(macAddress)) {
            macAddress = " ";
        }

        if (StringUtils.isEmpty(imei)) {
            imei = " ";
        }

        // A serial that equals table entry 1, ignoring case, is also treated as missing.
        if (StringUtils.isEmpty(serial) || strings[1].equalsIgnoreCase(serial)) {
            serial = " ";
        }

        // ConnectControl receives the space-filled values, not the raw ones.
        ConnectControl.setImei(imei);
        ConnectControl.setAndroidId(androidId);
        ConnectControl.setMacAddress(macAddress);
        // Layout: registrationStatus, deviceId, imei, androidId, macAddress and serial. That makes
        // six parts with table entry 3 between each pair, five separators in all.
        this.deviceInfo = PushDeviceHelper.registrationStatus + strings[3] + deviceId + strings[3] + imei + strings[3] + androidId + strings[3] + macAddress + strings[3] + serial;
    }


    public final byte loadState(Context context) {
    	ArrayList<Object> objs = RegistrationHelper.getInstance().queryValues(context, SdkType.JPUSH.name(), 16, strings[6], 1);

        Object obj;
        // Only the first queried value is used, and only if it is a Byte; an empty list, null or
        // any other type leaves the previous state in place.
        obj = (objs.size() > 0) ? objs.get(0) : null;
        if ((obj != null) && ((obj instanceof Byte))) {
            this.state = ((Byte) obj).byteValue();

        }

        Logger.verbose(strings[4], new StringBuilder().append(strings[5]).append(this.state).toString());

        return this.state;
    }


    public final String getDeviceInfo() {
        return this.deviceInfo;
    }

    public final String getSecondaryId() {
        return this.secondaryId;
    }
}
