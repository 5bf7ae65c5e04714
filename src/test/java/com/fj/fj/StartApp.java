/*
 * Walks through the app's start as a printed report rather than a set of assertions. It starts the
 * backend server, launches the launcher activity and advances the main looper until MainActivity
 * starts. It then pages through the first-run guide, taps its last page and opens each bottom tab.
 * show and print write the visible texts of each screen and its open dialogs to standard output.
 */
package com.fj.fj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fj.fj.base.App;
import com.fj.fj.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.backend.BackendServer;

/**
 * The app's start (not a test): runs the backend stand-in, launches the launcher activity as
 * Android would, follows the started screens into MainActivity (through the first-run guide) and
 * prints what each screen shows. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // server() also resets the app's static user, URL and entrance state.
        BackendServer server = TestSupport.server();
        System.out.println("backend stand-in at " + server.baseUrl() + ", seeded user " + BackendServer.SEED_PHONE
                + " / " + BackendServer.SEED_LOGIN_PWD);
        // The launch intent comes from the package manager, so the activity started is the one the
        // manifest marks as the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity loading = TestSupport.launch(launcher);
        show(loading, "splash");

        // Two seconds of main-looper time let the splash screen's pending work run, after which
        // the next started activity is expected to be MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = TestSupport.launch(TestSupport.nextStarted());
        // The guide is read only after App.urlBean has a home security URL.
        TestSupport.waitUntil("the app URLs", () -> App.urlBean.getHomeSecurityUrl() != null);
        ViewGroup guide = main.findViewById(R.id.yd);
        // Pages are counted from 1, and the loop prints a page and then swipes left unless that
        // page is the last, so a guide with 3 children prints pages 1, 2 and 3 with two swipes.
        for (int page = 1; ; page++) {
            System.out.println("== first-run guide, page " + page + " of " + guide.getChildCount() + " (MainActivity)");
            print(guide);
            if (page == guide.getChildCount()) {
                break;
            }
            TestSupport.swipeLeft(guide);
        }
        // A click on the last page is expected to close the guide; the wait ends once the home
        // tab's featured bid name has text.
        guide.getChildAt(guide.getChildCount() - 1).performClick();
        TestSupport.waitUntil("the home tab's featured bid",
                () -> ((TextView) main.findViewById(R.id.tv_bid_name)).getText().length() > 0);
        show(main, "home tab");
        // Tab ids and names are paired by index.
        int[] tabs = {R.id.regular_rl, R.id.event_rl, R.id.mine_rl};
        String[] names = {"regular tab", "event tab", "mine tab"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            show(main, names[i]);
        }
    }

    /** Lets the requests a screen started come back. */
    private static void settle() {
        // Runs the main looper every 50 ms for 1.5 s of wall time, so answers from worker threads
        // get their main-thread callbacks; an interrupt ends the loop early.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            TestSupport.idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void show(Activity activity, String what) {
        System.out.println("== " + what + " (" + activity.getClass().getSimpleName() + ")");
        print(activity.getWindow().getDecorView());
        // Dialogs stay in the shadow's list after they are dismissed, so only those still showing
        // are printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  -- dialog");
                print(dialog.getWindow().getDecorView());
            }
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        String name = view.getClass().getSimpleName();
        // Banner views are summarised by which of their pictures are shown, instead of walking
        // their children.
        if (name.equals("Banner") || name.equals("BannerLayout")) {
            ViewGroup pages = (ViewGroup) view;
            for (int i = 0; i < pages.getChildCount(); i++) {
                if (pages.getChildAt(i).isShown()) {
                    System.out.println("  [" + name + ": picture " + (i + 1) + " of " + pages.getChildCount() + "]");
                }
            }
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty EditText prints its hint instead; text that is only whitespace is skipped,
            // and line breaks become spaces.
            CharSequence text = textView.getText().length() == 0 && view instanceof EditText ? textView.getHint() : textView.getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  " + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
