package com.fj.fj.mine;

import static com.fj.fj.TestSupport.idle;
import static com.fj.fj.TestSupport.launch;
import static com.fj.fj.TestSupport.started;
import static com.fj.fj.TestSupport.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fj.fj.R;
import com.fj.fj.base.App;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** Steps the account tests share: typing, clicking, what a screen shows, the screen started next. */
final class Screens {

    private Screens() {
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and idles, so that ButterKnife's debounce lets the next click through. */
    static void click(View v) {
        v.performClick();
        idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a shown TextView under v holds text. */
    static boolean shows(View v, String text) {
        // Hidden TextViews are skipped, so text on a screen that is not showing does not count.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void waitShows(Activity a, String text) {
        waitUntil("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> shows(a.getWindow().getDecorView(), text));
    }

    static Intent intent(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Signs a new phone up on the register screen, as PhoneActivity sends an unknown number there. */
    static void signUp(BackendServer server, String phone) {
        RegisterActivity a = launch(intent(RegisterActivity.class).putExtra("phone", phone));
        click(a, R.id.verify_code_btn);
        // The code exists only once the server has sent it, so this waits rather than reading it
        // at once.
        waitUntil("the SMS code", () -> server.lastSmsCode(phone) != null);
        type(a, R.id.verify_code_et, server.lastSmsCode(phone));
        type(a, R.id.password_et, "pass1234");
        click(a, R.id.submit_btn);
        waitUntil("the new user", () -> App.user != null);
    }

    /** Signs up and passes the real-name check on its screen. */
    static void signUpVerified(BackendServer server, String phone) {
        signUp(server, phone);
        RealnameActivity a = launch(started(RealnameActivity.class));
        type(a, R.id.name_et, "李四");
        type(a, R.id.id_num_et, "110101199001011234");
        click(a, R.id.submit_btn);
        // The typed name showing on App.user means the check was saved, not only sent.
        waitUntil("the verified user", () -> App.user.getUserName().equals("李四"));
    }

    /** Draws a gesture through the points (1 to 9, row by row) on the screen's gesture lock. */
    static void draw(Activity a, int... points) {
        // The view that takes the touches is the first child of the first child of
        // gesture_container.
        View line = ((ViewGroup) ((ViewGroup) a.findViewById(R.id.gesture_container)).getChildAt(0)).getChildAt(0);
        float x = 0;
        float y = 0;
        for (int i = 0; i < points.length; i++) {
            // Points 1 to 9 map to cell centres, row by row. On a 300 by 300 view, point 6 gives x
            // = 100 * (5 % 3 + 0.5) = 250 and y = 100 * (5 / 3 + 0.5) = 150.
            x = line.getWidth() / 3f * ((points[i] - 1) % 3 + 0.5f);
            y = line.getHeight() / 3f * ((points[i] - 1) / 3 + 0.5f);
            // The first point is the press and each later point is a move, so the lock sees one
            // stroke.
            line.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The release lands on the last point. With no points it lands at 0,0.
        line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
