/*
 * Tests of MainActivity's shell: the three-page first-run guide, switching tabs, loading
 * App.urlBean from the backend, the update download that ends in an installer intent, and quitting
 * on a second back press. The server field keeps the BackendServer from setUp, so a test can
 * change its replies before launching. launchAfterGuide marks the guide as seen and then launches.
 * shownFragment reports which fragment is visible.
 */
package com.fj.fj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fj.fj.R;
import com.fj.fj.TestSupport;
import com.fj.fj.base.App;
import com.fj.fj.event.EventFragment;
import com.fj.fj.mine.MineFragment;
import com.fj.fj.regular.RegularFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    private static MainActivity launchAfterGuide() {
        // Without this write the guide stays visible, as the first test below asserts.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.hxh.hxh", Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).commit();
        return TestSupport.launch(MainActivity.class);
    }

    private static Class<?> shownFragment(MainActivity main) {
        // Returns the class of the first visible fragment, or null when none is visible.
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getClass();
            }
        }
        return null;
    }

    @Test
    public void firstRunGuideShowsThreePagesAndItsLastOpensTheTabs() {
        MainActivity main = TestSupport.launch(MainActivity.class);
        ViewGroup guide = main.findViewById(R.id.yd);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(3, guide.getChildCount());
        // Pressing the first page does nothing: the guide stays up until its last page is pressed.
        guide.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, guide.getVisibility());
        // Two swipes move the guide from page 0 to page 2.
        TestSupport.swipeLeft(guide);
        TestSupport.swipeLeft(guide);
        assertTrue(guide.getChildAt(2).isShown());
        guide.getChildAt(2).performClick();
        TestSupport.idle();
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(HomeFragment.class, shownFragment(main));
        // A launch with the flag already written does not show the guide.
        assertEquals(View.GONE, launchAfterGuide().findViewById(R.id.yd).getVisibility());
    }

    @Test
    public void tabsShowTheirFragments() {
        MainActivity main = TestSupport.launch(MainActivity.class);
        // a tab works while the guide is still up, too
        int[] tabs = {R.id.regular_rl, R.id.event_rl, R.id.mine_rl, R.id.home_rl};
        // tabs and fragments are parallel arrays. home_rl comes last, so the loop also checks a
        // return to the home tab, and mine_rl must then have lost its selected state.
        Class<?>[] fragments = {RegularFragment.class, EventFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            TestSupport.idle();
            assertEquals(fragments[i], shownFragment(main));
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        assertFalse(main.findViewById(R.id.mine_rl).isSelected());
        TextView homeText = main.findViewById(R.id.tab_home_tv);
        // The selected home tab's label takes the selected-text colour.
        assertEquals(main.getResources().getColor(R.color.colorTabTextSelect), homeText.getCurrentTextColor());
    }

    @Test
    public void appUrlsComeFromTheServer() {
        launchAfterGuide();
        TestSupport.waitUntil("the app URLs", () -> App.urlBean.getHomeSecurityUrl() != null);
        assertEquals("/viewapp/insuranceImg.html", App.urlBean.getHomeSecurityUrl());
        assertEquals("/messagedetail.html", App.urlBean.getMessageDetail());
    }

    @Test
    public void updateIsDownloadedAndHandedToTheInstaller() {
        // Changes the versions the backend reports, before launch, which is what brings up the
        // update dialog below.
        server.setVersions("2.3.0", "1.0.0");
        // Storage write permission is granted before launch, so the test has no permission request
        // to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launchAfterGuide();
        // One-element arrays let the lambdas store a result, since locals they capture must be
        // effectively final.
        Dialog[] update = new Dialog[1];
        TestSupport.waitUntil("the update dialog", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView info = dialog.findViewById(R.id.info_tv);
                // logged out, the home tab's requests may show the login dialog too
                if (dialog.isShowing() && info != null && info.getText().toString().equals("当前有新版本更新,请更新")) {
                    update[0] = dialog;
                }
            }
            return update[0] != null;
        });
        update[0].findViewById(R.id.sure_tv).performClick();
        Intent[] install = new Intent[1];
        // The assignment inside the condition keeps the first non-null intent once the download
        // has finished.
        TestSupport.waitUntil("the installer", () -> (install[0] = TestSupport.nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The package is handed over as a content URI from the app's file provider, with read
        // permission granted on the intent.
        assertEquals("content", install[0].getData().getScheme());
        assertEquals("com.fj.fj.fileProvider", install[0].getData().getAuthority());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = launchAfterGuide();
        main.onBackPressed();
        TestSupport.idle();
        assertEquals("再按一次退出" + main.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // System.exit must not end the test JVM. A SecurityManager that allows every permission
        // check but throws from checkExit traps the exit and records its status.
        SecurityManager before = System.getSecurityManager();
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit trapped");
            }
        });
        try {
            // The second press must finish the activity and then exit with status 0; reaching
            // fail() means no exit was attempted.
            main.onBackPressed();
            fail("the second back did not exit");
        } catch (SecurityException expected) {
            assertTrue(main.isFinishing());
            assertEquals(0, status[0]);
        } finally {
            // Putting back the previous manager keeps the trap from affecting later tests.
            System.setSecurityManager(before);
        }
    }
}
