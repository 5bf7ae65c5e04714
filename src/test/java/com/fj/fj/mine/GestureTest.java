/*
 * One long test of the gesture lock across two activities and the splash screen. It saves the
 * seeded mobile and token without logging in. It sets the code 1236 on SetGesturePasswordActivity
 * after a too-short attempt and a mismatched one. It then checks that the next start goes to
 * VerifyGestureActivity. There the login link opens the password login with the number, a wrong
 * drawing is refused, and the right one logs in and opens MainActivity. The 1300 ms idles advance
 * the main-looper clock between a rejected drawing and the next one.
 */
package com.fj.fj.mine;

import static com.fj.fj.TestSupport.launch;
import static com.fj.fj.TestSupport.waitUntil;
import static com.fj.fj.mine.Screens.click;
import static com.fj.fj.mine.Screens.draw;
import static com.fj.fj.TestSupport.started;
import static com.fj.fj.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendServer.SEED_PHONE;
import static stub.backend.BackendServer.SEED_TOKEN;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.fj.fj.R;
import com.fj.fj.TestSupport;
import com.fj.fj.base.App;
import com.fj.fj.home.LoadingActivity;
import com.fj.fj.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The gesture lock: set it by drawing twice, then unlock the saved login with it at start. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    @Test
    public void setAndVerifyTheGestureLock() {
        TestSupport.server();
        SPUtils sp = SPUtils.getInstance("user");
        // Only mobile and token are saved, so App.user stays null until the gesture has been
        // verified.
        sp.put("mobile", SEED_PHONE);
        sp.put("token", SEED_TOKEN);

        SetGesturePasswordActivity set = launch(SetGesturePasswordActivity.class);
        // Three points are fewer than the four required, so the drawing is refused with a tip.
        draw(set, 1, 2, 3);
        assertTrue(text(set, R.id.text_tip).contains("最少链接4个点"));
        draw(set, 1, 2, 3, 6);
        // The mismatch does not throw away the first drawing: a single further 1236 is enough to
        // save it.
        draw(set, 1, 2, 3, 5);
        assertTrue(text(set, R.id.text_tip).contains("与上一次绘制不一致"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        draw(set, 1, 2, 3, 6);
        // The code is stored as its point digits under "guest" in the "user" preferences.
        assertEquals("1236", sp.getString("guest"));
        assertTrue(set.isFinishing());

        // the next start asks for the gesture; "login" leads to the password login with the number
        launch(LoadingActivity.class);
        // Two seconds of looper time get past the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        VerifyGestureActivity verify = launch(started(VerifyGestureActivity.class));
        click(verify, R.id.login_tv);
        assertEquals(SEED_PHONE, started(LoginActivity.class).getStringExtra("phone"));

        // A new VerifyGestureActivity is launched, because the earlier one has handed off to the
        // login screen.
        verify = launch(VerifyGestureActivity.class);
        // A wrong drawing shows the error tip and leaves the user logged out.
        draw(verify, 1, 4, 7, 8);
        assertEquals("密码错误", text(verify, R.id.text_tip));
        assertNull(App.user);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        draw(verify, 1, 2, 3, 6);
        started(MainActivity.class);
        waitUntil("the user", () -> App.user != null);
    }
}
