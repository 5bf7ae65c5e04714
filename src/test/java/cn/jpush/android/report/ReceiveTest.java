/*
 * Feeds pushed messages to ActionDispatcher as command 3 and checks what the app does with them. A
 * message with a title becomes a notification whose tap opens PopWinActivity, while one without a
 * title becomes a single broadcast to the app's package, even when it is delivered twice.
 */
package cn.jpush.android.report;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;

import cn.jiguang.api.JResponse;
import cn.jiguang.api.utils.OutputDataUtil;
import cn.jpush.android.ui.PopWinActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiveTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A pushed message (command 3) as the module gets it from PushDispatcher. */
    private long receive(long messageId, String json) {
        // Body: a 64-bit message id, one zero byte, then a length-prefixed text made of an app id
        // line, a 0 line and the JSON message; the Head is built with 3 and 9, and 9 is the value
        // the first test expects dispatchMessage to return.
        OutputDataUtil body = new OutputDataUtil(1024);
        body.writeU64(messageId);
        body.writeU8(0);
        body.writeByteArrayincludeLength(("app-1\n0\n" + json).getBytes());
        return new ActionDispatcher().dispatchMessage(app, 0, 3, new JResponse.Head(3, 9),
                ByteBuffer.wrap(body.toByteArray()));
    }

    @Test
    public void aMessageWithATitleIsShownAndItsTapOpensIt() {
        assertEquals(9, receive(1001, "{\"title\":\"Rates\",\"content\":\"New product\"}"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Rates", shadowOf(notification).getContentTitle());

        // The notification's content intent is started as an activity, which is expected to show
        // the title and content on two lines in the first child of its content view.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        PopWinActivity shown = Robolectric.buildActivity(PopWinActivity.class, tap).setup().get();
        TextView text = (TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Rates\nNew product", text.getText().toString());
    }

    @Test
    public void aMessageWithoutTitleIsBroadcastOnceEvenIfItComesTwice() {
        // Counting broadcasts first lets the test check that the message id 2002, sent twice, adds
        // exactly one broadcast.
        int before = shadowOf(app).getBroadcastIntents().size();
        receive(2002, "{\"content\":\"for the app\"}");
        receive(2002, "{\"content\":\"for the app\"}");
        assertEquals(before + 1, shadowOf(app).getBroadcastIntents().size());
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(before);
        assertEquals(app.getPackageName(), broadcast.getCategories().iterator().next());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A message without a title posts no notification.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
