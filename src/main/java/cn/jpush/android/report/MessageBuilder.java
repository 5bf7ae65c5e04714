/*
 * build turns a message's JSON into a PushEntity, and process then routes it. A message with a
 * title is posted by dispatch as a notification; any other message goes to the app through
 * CommonUtils.sendPushMessageBroadcast. build returns null for JSON that fails to parse, and
 * process needs a non-null message.
 */
package cn.jpush.android.report;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.data.PushEntity;
import cn.jpush.android.util.CommonUtils;

/**
 * Push messages: read from their JSON (title, content, extras, content_type, attachment, resource_type; a
 * message with a title is shown as a notification, one without goes to the app as a broadcast) and shown.
 */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static PushEntity build(Context context, String json, String appKey, String type, String messageId) {
        try {
            JSONObject content = new JSONObject(json);
            PushEntity message = new PushEntity();
            message.appKey = appKey;
            message.messageId = messageId;
            message.packageName = context.getPackageName();
            // optString gives an empty string for a missing key, so a message without "title" is
            // not shown as a notification.
            message.title = content.optString("title");
            message.content = content.optString("content");
            message.extras = content.optString("extras");
            message.contentType = content.optString("content_type");
            message.attachment = content.optString("attachment");
            // optInt gives 0 for a missing or non-numeric resource_type.
            message.resourceType = content.optInt("resource_type");
            // Example: {"title":"Hi","content":"x"} gives true; {"content":"x"} or {"title":""}
            // gives false.
            message.showNotification = !TextUtils.isEmpty(message.title);
            return message;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void process(Context context, PushEntity message) {
        if (message.showNotification) {
            dispatch(context, message);
        } else {
            CommonUtils.sendPushMessageBroadcast(context, message);
        }
    }

    /** Posts the notification; a tap opens PopWinActivity with the message. */
    public static void dispatch(Context context, PushEntity message) {
        // The id's hash serves as both the PendingIntent request code and the notification id. A
        // later message with the same id therefore replaces the earlier notification and, through
        // FLAG_UPDATE_CURRENT, its intent extras. Messages with a null id all hash "null" and
        // share one slot.
        int id = String.valueOf(message.messageId).hashCode();
        PendingIntent open = PendingIntent.getActivity(context, id, CommonUtils.buildPushIntent(context, message),
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The app's own icon is the small icon, and auto-cancel removes the notification once it
        // is tapped.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.title)
                .setContentText(message.content)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
