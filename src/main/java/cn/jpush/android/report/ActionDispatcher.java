/*
 * Routes push-SDK traffic to the right handler. handleMessage takes a Bundle or an Intent and
 * branches on the intent's action: connection reset, message payloads, URI clicks, connectivity
 * changes, service events and forwarded broadcasts. dispatchMessage parses raw bodies for commands
 * 3, 10 and 27 into response objects and passes them on, while dispatchTimeOutMessage sends
 * timeouts for 10 and 27 to their trackers. onEvent starts reconnection or expires requests, and
 * getBinderByType hands out a binder stored on ServiceHelper. Log tags and action names come from
 * the STRINGS table, built once when the class loads.
 */
package cn.jpush.android.report;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import cn.jiguang.api.JAction;
import cn.jiguang.api.JResponse;
import cn.jpush.android.PushConfig;
import cn.jpush.android.core.ConnectionManager;
import cn.jpush.android.core.ResponseManager;
import cn.jpush.android.data.PayloadDecoder;
import cn.jpush.android.data.PushEntity;
import cn.jpush.android.service.ServiceEventHandler;
import cn.jpush.android.service.ServiceHelper;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.util.CommonUtils;
import cn.jpush.android.util.JLogger;
import cn.jpush.protocol.PushMessageResponse;
import cn.jpush.protocol.MessageResponse;
import cn.jpush.protocol.TagAliasResponse;

import java.nio.ByteBuffer;

public class ActionDispatcher implements JAction {

    /**
     * Indexed by position; the static block fills it at class load, before any method can read it.
     */
    private static final String[] STRINGS;

    // 解码字符串表
    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                ""
        };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        STRINGS = decoded;
    }

    /**
     * Each char is XORed with one of five masks chosen by its index mod 5, so the masks repeat
     * every five chars. For example, index 7 gives 7 % 5 = 2, so that char uses mask 86. The
     * result is interned, so equal decoded entries share one instance.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            int mask;
            switch (pos % 5) {
                case 0:
                    mask = 19;
                    break;
                case 1:
                    mask = 24;
                    break;
                case 2:
                    mask = 86;
                    break;
                case 3:
                    mask = 89;
                    break;
                default:
                    mask = 16;
                    break;
            }
            chars[pos] = (char) (mask ^ chars[pos]);
            pos++;
        }
        return new String(chars).intern();
    }

    @Override
    public void handleMessage(Context context, long handle, Object event) {

        // A null event is ignored.
        if (event == null) {
            return;
        }

        // getInstance is called with the context before the static handleBundle; its return value
        // is not used.
        if (event instanceof Bundle) {
            ServiceHelper.getInstance(context);
            ServiceHelper.handleBundle((Bundle) event);
            return;
        }
        // Anything other than a Bundle or an Intent is logged and dropped.
        if (!(event instanceof Intent)) {
            JLogger.debug(STRINGS[19], STRINGS[18]);
            return;
        }
        // 初始化

        ServiceEventHandler.init();
        // 分发
        Intent intent = (Intent) event;
        if (null == intent) {
            JLogger.error(STRINGS[15], STRINGS[14]);
            return;
        }

        String action;
        // A NullPointerException while reading the action is logged and ends handling.
        try {
            action = intent.getAction();
            JLogger.debug(STRINGS[15], STRINGS[27] + action);
        } catch (NullPointerException e) {
            JLogger.error(STRINGS[15], STRINGS[9]);
            return;
        }

        // A disabled config (checked on the application context) or a null action stops handling
        // before any branch runs.
        if (!PushConfig.isEnabled(context.getApplicationContext())) {
            // 应用配置禁止启动
            return;
        } else if (null == action) {
            // 无效action
            return;
        }

        // The branches are tested top down, so an action that matches several of the equals or
        // startsWith tests takes the first one.
        if (STRINGS[7].equals(action)) {
            ConnectionManager.getInstance().reset(context);
        } else if (action.startsWith(STRINGS[20])) {
            // Message payloads are only logged and skipped while the service is stopped.
            if (ServiceInterface.isStopped(context)) {
                JLogger.warn(STRINGS[15], STRINGS[1]);
            } else {
                // The int extra defaults to 0 and is only logged.
                int from = intent.getIntExtra(STRINGS[12], 0);
                JLogger.trace(STRINGS[15], STRINGS[31] + from);
                String message = intent.getStringExtra(STRINGS[37]);

                if (!TextUtils.isEmpty(message)) {

                    String extras = intent.getStringExtra(STRINGS[33]);
                    String messageRead = intent.getStringExtra(STRINGS[5]);
                    String appKey = intent.getStringExtra(STRINGS[34]);
                    // MessageBuilder.build gets the message and app key, with null for its last
                    // two arguments. A null result is logged instead of processed.
                    PushEntity pushMsg = MessageBuilder.build(context, message, appKey, null, null);
                    if (pushMsg != null) {
                        // fromService is set before process, so processing sees the entity as
                        // coming through the service.
                        pushMsg.fromService = true;
                        MessageBuilder.process(context, pushMsg);
                    } else {
                        JLogger.warn(STRINGS[15], STRINGS[6]);
                    }
                } else {
                    JLogger.error(STRINGS[15], STRINGS[2]);
                }
            }
        } else if (action.equals(STRINGS[28])) {
            // The data URI is required; a missing one is logged with the action.
            String uri = intent.getDataString();
            if (uri == null) {
                JLogger.error(STRINGS[15], action + STRINGS[4]);
                return;
            }

            // The trimmed URI must be longer than 8 chars and start with the prefix. Everything
            // after its first eight chars is decoded.
            if (uri.trim().length() > 8 && uri.startsWith(STRINGS[8])) {

                String alias = PayloadDecoder.decode(context, uri.substring(8));
                try {
                    if (!TextUtils.isEmpty(alias)) {
                        // The first field is reported with code 1002. The third field, when there
                        // are at least three fields and it is non-empty, is launched in place of
                        // the first.
                        String[] info = alias.split("");
                        if (info.length <= 0)
                            return;
                        alias = info[0];

                        ReportHelper.reportAction(alias, 1002, null, context);

                        String name = "";
                        if (info.length >= 3)
                            name = info[2];

                        JLogger.print(STRINGS[15], name);
                        // 第三段为空时退回第一段
                        CommonUtils.launchMainActivity(context, !TextUtils.isEmpty(name) ? name : alias);
                    }
                } catch (Exception ex) {
                    // Any exception from splitting, reporting or launching is logged by its
                    // message and not rethrown.
                    JLogger.print(STRINGS[15], ex.getMessage());
                }
            } else {
                JLogger.error(STRINGS[15], STRINGS[24] + uri);
            }
        } else if (action.equalsIgnoreCase(STRINGS[36])) {

            // The NetworkInfo extra is required; without it the broadcast is logged and dropped.
            NetworkInfo info = intent.getParcelableExtra(STRINGS[26]);
            if (info == null) {
                JLogger.warn(STRINGS[15], STRINGS[32]);
                return;
            }
            JLogger.trace(STRINGS[15], STRINGS[35] + info.toString());

            // Changes on the MMS and SUPL mobile network types are ignored.
            if (ConnectivityManager.TYPE_MOBILE_MMS == info.getType() || ConnectivityManager.TYPE_MOBILE_SUPL == info.getType()) {
                JLogger.trace(STRINGS[15], STRINGS[10]);
                return;
            }

            // The boolean extra is tested before the state. CONNECTED and DISCONNECTED are only
            // logged; any other state is logged and returns.
            if (intent.getBooleanExtra(STRINGS[13], false)) {
                JLogger.trace(STRINGS[15], STRINGS[11]);
            } else if (NetworkInfo.State.CONNECTED == info.getState()) {
                JLogger.trace(STRINGS[15], STRINGS[21]);
            } else if (NetworkInfo.State.DISCONNECTED == info.getState()) {
                JLogger.trace(STRINGS[15], STRINGS[30]);
            } else {
                JLogger.trace(STRINGS[15], STRINGS[25] + info.getState() + STRINGS[23]);
                return;
            }

        } else if (action.startsWith(STRINGS[17])) {
            // Service events are handed whole to ServiceEventHandler.
            ServiceEventHandler.handle(context, intent);
        } else if (action.startsWith(STRINGS[29])) {

            JLogger.info(STRINGS[15], STRINGS[16] + intent.getStringExtra(STRINGS[38]));
            try {
                // The broadcast is resent with all of its extras and with the app's package name
                // as its category. Only receivers holding the permission named by the package name
                // plus STRINGS[0] get it. Any Throwable here is logged.
                Intent i = new Intent(STRINGS[3]);
                i.putExtras(intent.getExtras());
                i.addCategory(context.getPackageName());
                context.sendBroadcast(i, context.getPackageName() + STRINGS[0]);
            } catch (Throwable e) {
                JLogger.error(STRINGS[15], STRINGS[22] + e.getMessage());
            }
        }
    }

    @Override
    public boolean isSupportedCMD(int command) {
        // These are exactly the three commands that dispatchMessage parses.
        return command == 3 || command == 10 || command == 27;
    }

    @Override
    public long dispatchMessage(Context context, long handle, int command, Object head, ByteBuffer body) {

        JLogger.trace(STRINGS[19], STRINGS[44]);

        JResponse response = null;

        // With the config disabled, the method returns -1 before parsing anything.
        if (!PushConfig.isEnabled(context)) {
            JLogger.warn(STRINGS[19], STRINGS[39]);
            return -1;
        }

        switch (command) {
            case 3:
                response = new PushMessageResponse(head, body);
                break;
            case 10:
                response = new MessageResponse(head, body);
                break;
            case 27:
                response = new TagAliasResponse(head, body);
                break;
            default:
                // An unknown command leaves response null, so the method ends by returning -1.
                JLogger.warn(STRINGS[43], STRINGS[42]);
        }

        // While the service is stopped, a PushMessageResponse goes on only if its type is 20.
        // Other response types are not filtered here.
        if (ServiceInterface.isStopped(context)) {
            JLogger.trace(STRINGS[19], STRINGS[46]);
            // 停用状态下丢弃类型不为20的PushMessageResponse
            if (response != null && response instanceof PushMessageResponse
                    && ((PushMessageResponse) response).getType() != 20) {
                return -1;
            }
        }

        if (response != null) {
            JLogger.debug(STRINGS[19], STRINGS[40] + response.toString());

            switch (response.getCommand()) {
                case 3:
                    // Command 3 returns the handler's value directly instead of the request id.
                    return ServerCommandHandler.handleResponse(PushConfig.appContext, handle, response);
                case 10:
                    JLogger.warn(STRINGS[19], STRINGS[45]);
                    break;
                case 27:
                    // A code of 0 counts as success and any other code as an error, both matched
                    // by request id.
                    if (response.code != 0) {
                        ResponseManager.getInstance().onError(context, response.getRid(), response.code);
                    } else {
                        ResponseManager.getInstance().onSuccess(context, response.getRid());
                    }
                    break;
                default:
                    JLogger.warn(STRINGS[19], STRINGS[41] + response.getCommand());
                    break;
            }
        }

        // Returns -1 when nothing was parsed, otherwise the response's request id.
        return response == null ? -1 : response.getRid();
    }

    @Override
    public void dispatchTimeOutMessage(Context context, long handle, long rid, int command) {
        // Only commands 10 and 27 have timeout handling; others are just logged.
        switch (command) {
            case 10:
                RequestTracker.getInstance(context).onTimeout(rid);
                break;
            case 27:
                ResponseManager.getInstance().onTimeout(context, rid);
                break;
            default:
                JLogger.trace(STRINGS[19], STRINGS[47]);
                break;
        }
    }

    @Override
    public IBinder getBinderByType(String s) {
        // The type argument is ignored. One shared binder is created on the first call and
        // returned after that.
        if(ServiceHelper.binder == null){
            ServiceHelper.binder = new ActionBinder();
        }
        return ServiceHelper.binder;
    }

    @Override
    public String getSdkVersion() {
        // The version string is the last table entry, index 50.
        return STRINGS[50];
    }

    @Override
    public void onActionRun(Context context, long handle, Bundle bundle, Object handler) {
        JLogger.debug(STRINGS[19], STRINGS[48]);
        // handler is cast to Handler, so any other type throws ClassCastException.
        ServiceHelper.getInstance(context).run(bundle, (Handler) handler);
    }

    @Override
    public void onEvent(Context context, long handle, int event) {

        // Events are ignored while the config is disabled.
        if (!PushConfig.isEnabled(context)) {
            // not allow
            JLogger.warn(STRINGS[19], STRINGS[49]);
            return;
        }

        // Event 0 does nothing. Event 1 initialises the connection manager before reconnecting on
        // the application context. Event 19 expires pending requests, and other values are
        // ignored.
        switch (event) {
            case 0:
                break;
            case 1:
                ConnectionManager.getInstance().init(context);
                ConnectionManager.getInstance().reconnect(context.getApplicationContext());
                break;
            case 19:
            	ServiceHelper.getInstance(context).expireRequests();
                break;
        }
    }


}
