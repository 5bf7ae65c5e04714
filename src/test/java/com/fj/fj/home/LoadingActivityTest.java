/*
 * Tests where the splash screen, LoadingActivity, leads to. Nothing is started right after launch.
 * After two seconds of main-looper time, the next activity depends on what the "user" preferences
 * hold. With nothing saved, it goes to MainActivity and no user is set. With a saved login, the
 * user is logged in first. With a saved gesture code under "guest", it goes to
 * VerifyGestureActivity and App.user stays null.
 */
package com.fj.fj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.fj.fj.TestSupport;
import com.fj.fj.base.App;
import com.fj.fj.mine.VerifyGestureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * Advances the main looper's clock by two seconds so the splash delay runs out, then returns
     * the class name of the activity started after it.
     */
    private static String afterSplash() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return TestSupport.nextStarted().getComponent().getClassName();
    }

    @Test
    public void withoutSavedLoginTheSplashLeadsToMain() {
        LoadingActivity loading = TestSupport.launch(LoadingActivity.class);
        // Nothing may start before the delay has elapsed.
        assertNull(TestSupport.nextStarted());
        assertEquals(MainActivity.class.getName(), afterSplash());
        assertTrue(loading.isFinishing());
        assertNull(App.user);
    }

    @Test
    public void savedLoginLogsInThenLeadsToMain() {
        // loginSeededUser leaves App.user set to the seeded account, as the next assertion checks.
        TestSupport.loginSeededUser();
        assertEquals(BackendServer.SEED_PHONE, App.user.getPhoneNum());
        assertEquals(MainActivity.class.getName(), afterSplash());
    }

    @Test
    public void savedGestureLeadsToItsCheck() {
        SPUtils user = SPUtils.getInstance("user");
        user.put("mobile", BackendServer.SEED_PHONE);
        user.put("token", BackendServer.SEED_TOKEN);
        user.put("guest", "1235");
        TestSupport.launch(LoadingActivity.class);
        assertEquals(VerifyGestureActivity.class.getName(), afterSplash());
        assertNull(App.user);
    }
}
