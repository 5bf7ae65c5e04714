/*
 * Checks MainActivity's event tab with the first-run flag cleared: the tab lists the two events
 * served by the backend, and a tap on a row starts a page with that event's URL and title.
 */
package com.fj.fj.event;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fj.fj.R;
import com.fj.fj.TestSupport;
import com.fj.fj.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventFragmentTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** The list's RecyclerView, whose children are the rows. */
    private static RecyclerView list(View view) {
        // Depth-first search of the view tree for the first RecyclerView, testing the view itself
        // before its children in order; it returns null when none is found.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // The loop condition also guards the cast, so a view that is not a ViewGroup ends the
        // search without any children being checked.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = list(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void eventsAreListedAndOpenTheirPages() {
        // FIRST is set to false in the com.hxh.hxh preferences before launch, and the test relies
        // on this to reach the tabs directly.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.hxh.hxh", Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).commit();
        MainActivity main = TestSupport.launch(MainActivity.class);
        main.findViewById(R.id.event_rl).performClick();
        TestSupport.idle();
        // The list is found inside the easyRecyclerView view; its rows arrive asynchronously, so
        // the test waits for two children.
        RecyclerView list = list(main.findViewById(R.id.easyRecyclerView));
        TestSupport.waitUntil("the events", () -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("新手礼包", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("进行中", ((TextView) first.findViewById(R.id.tv_event_status)).getText().toString());
        assertEquals("注册即送3588元鼓励金及红包、加息券", ((TextView) first.findViewById(R.id.tv_sub_title)).getText().toString());
        first.performClick();
        TestSupport.idle();
        // Tapping the row starts an activity whose intent carries the event page's url and title
        // extras.
        Intent page = TestSupport.nextStarted();
        assertEquals("https://m.app-host.example/fjAct/newerGift.html", page.getStringExtra("url"));
        assertEquals("新手礼包", page.getStringExtra("title"));
    }
}
