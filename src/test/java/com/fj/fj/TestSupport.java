package com.fj.fj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fj.fj.base.App;
import com.fj.fj.bean.UrlBean;
import com.fj.fj.home.LoadingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/** Shared steps of the com.fj.fj tests: the backend stand-in, the main looper, started screens. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts (once) and resets the backend stand-in; call first in @Before, before NetTools loads. */
    public static BackendServer server() {
        // start() returns the one shared server. reset() gives every test the same seeded data.
        BackendServer server = BackendServer.start();
        server.reset();
        // the app's static state outlives a test in Robolectric's class loader
        App.user = null;
        App.urlBean = new UrlBean();
        App.entranceType = 1;
        return server;
    }

    public static void idle() {
        // Runs only the main-looper tasks already due. The clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles and sleeps until done holds (real HTTP answers on worker threads); fails after ~10 s. */
    public static void waitUntil(String what, BooleanSupplier done) {
        // The deadline is 10 000 ms. The condition is checked right after idling, so one that
        // already holds returns without a sleep. fail() throws, which ends the loop.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The 20 ms sleep gives worker threads time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        // setup() takes the activity through create, start, resume and visible. The idle
        // afterwards runs what those steps posted.
        T activity = Robolectric.buildActivity(cls).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must name its component, or getComponent() is null. A wrong T shows up as
            // a ClassCastException at the caller.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity intent started and not yet taken, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the start of a screen of that class; other starts before it are passed over. */
    public static Intent started(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        waitUntil(cls.getSimpleName() + " to start", () -> {
            // Takes started intents in order. Those of other classes are used up and lost to later
            // nextStarted() calls, while starts after the match stay queued.
            for (Intent i = nextStarted(); i != null && found[0] == null; i = nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A finger's drag across the view, through the given points (view coordinates). */
    public static void drag(View view, float[]... points) {
        // All events share one down time and are spaced 10 ms apart. Three points give DOWN at t,
        // MOVE at t+10 and UP at t+20.
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // The first point is DOWN, the last is UP and the rest are MOVE. A single point sends
            // only DOWN.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + 10 * i, action, points[i][0], points[i][1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** A swipe to the left across the middle of the view (to the next page of a pager). */
    public static void swipeLeft(View view) {
        // Swipes from 80 % to 20 % of the width at mid height, so a width of 1000 runs from 800 to
        // 200. The end point is repeated, so UP comes after a MOVE at the same spot.
        float y = view.getHeight() / 2f;
        drag(view, new float[]{view.getWidth() * 0.8f, y}, new float[]{view.getWidth() * 0.2f, y},
                new float[]{view.getWidth() * 0.2f, y});
    }

    /** Logs in the seeded user as the app does at start: LoadingActivity with the saved mobile/login token. */
    public static void loginSeededUser() {
        // Written before the launch, so LoadingActivity finds this mobile and token in the "user"
        // file.
        SPUtils spUtils = SPUtils.getInstance("user");
        spUtils.put("mobile", BackendServer.SEED_PHONE);
        spUtils.put("token", BackendServer.SEED_TOKEN);
        launch(LoadingActivity.class);
        waitUntil("the seeded user's login", () -> App.user != null);
    }
}
