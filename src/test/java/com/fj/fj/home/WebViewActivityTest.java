/*
 * Tests that WebViewActivity takes its title and page from intent extras. The "message" head shows
 * the message-detail title and loads the content path joined to the base address. A message with
 * no content, or empty content, still opens. A url and title pair shows the given title, and the
 * page closes on its back button.
 */
package com.fj.fj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fj.fj.R;
import com.fj.fj.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private static WebViewActivity open(Intent intent) {
        // setClass fills in the target component, so tests can build bare Intents that carry only
        // extras.
        return TestSupport.launch(intent.setClass(RuntimeEnvironment.getApplication(), WebViewActivity.class));
    }

    @Test
    public void siteMessageKeepsItsId() {
        WebViewActivity web = open(new Intent().putExtra("head", "message").putExtra("content", "/messagedetail.html?id=3"));
        assertEquals("消息详情", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        // The query string in content survives into the loaded URL.
        assertEquals("https://m.lending.example/messagedetail.html?id=3", HomeFragmentTest.loadedUrl(web));
    }

    @Test
    public void messageWithoutContentStillOpens() {
        // Covers both a missing and an empty content extra; each must still open with the message
        // title.
        for (Intent intent : new Intent[]{new Intent(), new Intent().putExtra("content", "")}) {
            WebViewActivity web = open(intent.putExtra("head", "message"));
            assertEquals("消息详情", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        }
    }

    @Test
    public void backClosesThePage() {
        WebViewActivity web = open(new Intent().putExtra("url", "https://m.example/a.html").putExtra("title", "T").putExtra("ccq", 1001));
        assertEquals("T", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        web.findViewById(R.id.back_rv).performClick();
        // The back button finishes the activity rather than only going back in the page.
        assertTrue(web.isFinishing());
    }
}
