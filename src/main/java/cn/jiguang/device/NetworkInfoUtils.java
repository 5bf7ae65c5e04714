package cn.jiguang.device;

import android.content.Context;

public final class NetworkInfoUtils {

    private NetworkInfoUtils() {
    }

    /** The mobile network type (TelephonyManager.NETWORK_TYPE_*) as the number it is. */
    public static String getNetworkTypeName(Context context, int networkType) {
        // No lookup is done: 3 gives "3".
        return String.valueOf(networkType);
    }
}
