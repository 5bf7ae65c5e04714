package cn.jiguang.awake;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.jiguang.api.JAction;
import cn.jiguang.api.JActionExtra;
import cn.jiguang.api.SdkType;

/** The modules (JAction, JActionExtra) on the shared connection, by SdkType name. */
public final class RegistrationHelper {
    private static final RegistrationHelper instance = new RegistrationHelper();
    private static final Map<String, JAction> actions = new ConcurrentHashMap<>();
    private static final Map<String, JActionExtra> extras = new ConcurrentHashMap<>();

    private RegistrationHelper() {
    }

    public static RegistrationHelper getInstance() {
        return instance;
    }

    public static void register(String sdk, JAction action, JActionExtra extra) {
        // ConcurrentHashMap takes no nulls, so action and extra must both be non-null. Registering
        // the same name again replaces both.
        actions.put(sdk, action);
        extras.put(sdk, extra);
    }

    public static Collection<JAction> getActions() {
        // A live view: modules registered later show up in it.
        return actions.values();
    }

    public static JAction getAction(String sdk) {
        return actions.get(sdk);
    }

    public static String getSdkVersion(String sdk, String defaultVersion) {
        JAction action = actions.get(sdk);
        return action == null ? defaultVersion : action.getSdkVersion();
    }

    /** whether the module at this SdkType ordinal has registered */
    public boolean isRegistered(int sdk) {
        // sdk must be a valid SdkType ordinal, or this throws ArrayIndexOutOfBoundsException. For
        // example, 1 is JPUSH.
        return actions.containsKey(SdkType.values()[sdk].name());
    }

    /** Asks the module's JActionExtra for up to count values to put in the login packet. */
    public ArrayList<Object> queryValues(Context context, String sdk, int code, String key, int count) {
        ArrayList<Object> values = new ArrayList<>();
        JActionExtra extra = extras.get(sdk);
        Object value = extra == null ? null : extra.beforLogin(context, code, key);
        // At most one value, however large count is. A count of 0 or less gives an empty list.
        if (value != null && count > 0) {
            values.add(value);
        }
        return values;
    }

    /** Tells every module of a connection state: 1 connected, -1 lost, 19 heartbeat answered. */
    public static void notifyState(Context context, long handle, int state) {
        for (JAction action : actions.values()) {
            action.onEvent(context, handle, state);
        }
    }

    /** Hands a request (the action names the module) to that module on the session's handler. */
    public static void dispatch(Context context, String action, long handle, Bundle bundle, Handler handler) {
        JAction module = actions.get(action);
        // An action that names no registered module is dropped without notice.
        if (module != null) {
            module.onActionRun(context, handle, bundle, handler);
        }
    }
}
