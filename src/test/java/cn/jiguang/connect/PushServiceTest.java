/*
 * Drives the push service in Robolectric through three entry points: the service intent started at
 * app init, an alarm wake-up and a tag/alias request, each run through startService.
 * SessionManager is a singleton that owns a handler thread, so endSession destroys it, stops its
 * looper and clears the static instance, giving each test a fresh session. In each test no
 * connection is expected to be opened.
 */
package cn.jiguang.connect;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Set;

import cn.jiguang.api.SdkType;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.android.report.TagAliasHelper;
import cn.jpush.android.service.AlarmReceiver;
import cn.jpush.android.service.PushService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App.onCreate has run JPushInterface.setDebugMode(false) and JPushInterface.init before each test. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Android creates the service that init started; the session is then a new one per test. */
    private PushService startService(Intent intent) {
        // create() then startCommand(0, 1) runs onCreate and then onStartCommand with flags 0 and
        // start id 1.
        return Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1).get();
    }

    @After
    public void endSession() throws Exception {
        SessionManager session = SessionManager.getInstance();
        // Only a session that created its handler has a looper to stop; quitSafely lets messages
        // that are already due run first.
        if (session.getHandler() != null) {
            session.destroy();
            session.getHandler().getLooper().quitSafely();
        }
        // The singleton field is cleared through reflection; otherwise the next test would get
        // this destroyed session back.
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void initStartsThePushServiceWhoseConnectStopsAtTheNetworkCheck() {
        // The application shadow queues started services in order, so this is the first one that
        // init started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());

        startService(started);
        SessionManager session = SessionManager.getInstance();
        assertNotNull(session.getHandler());
        // handleConnectRequest asked for a connection; PushDeviceHelper.isNetworkConnected looks the service up under a blank name
        assertNull(session.connection);
        // connHandle is expected to still be 0 after the start.
        assertEquals(0, ConnectionThread.connHandle.get());
    }

    @Test
    public void theAlarmRearmsAndWakesTheServiceForAReconnect() {
        shadowOf(app).clearStartedServices();
        // The receiver is given an intent aimed at itself and is expected to start the service
        // with its own class name as the action.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        Intent wake = shadowOf(app).getNextStartedService();
        assertEquals(AlarmReceiver.class.getName(), wake.getAction());
        startService(wake);
        assertNull(SessionManager.getInstance().connection);
    }

    @Test
    public void aTagAliasRequestReachesThePushModuleInTheService() {
        shadowOf(app).clearStartedServices();
        final int[] results = {0};
        TagAliasHelper.setTagAlias(app, "alias_1", null, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                results[0]++;
            }
        });
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals(SdkType.JPUSH.name(), request.getAction());
        // Broadcasts sent before the request are counted, so the result broadcast is the first one
        // at that index.
        int broadcasts = shadowOf(app).getBroadcastIntents().size();
        startService(request);
        // the request's extras are written and read under blank keys: only the rid survives, so
        // TagAliasHelper.handleRequest answers "no alias and no tags" with a result broadcast
        Intent result = shadowOf(app).getBroadcastIntents().get(broadcasts);
        assertTrue(result.hasCategory(app.getPackageName()));
        // The request's rid is expected back in the result under another key; the defaults -1 and
        // -2 differ, so two missing extras cannot compare equal.
        assertEquals(request.getLongExtra(TagAliasHelper.strings[22], -1), result.getLongExtra(TagAliasHelper.strings[6], -2));
        // The callback is not called while the test runs.
        assertEquals(0, results[0]);
    }
}
