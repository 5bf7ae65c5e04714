/*
 * Robolectric tests of the home tab inside MainActivity. Each test first marks the first-run guide
 * as seen and launches the activity against the test backend. It then waits until the featured bid
 * name, the banners, the notices and App.urlBean's new-gift entry have all arrived. Tests press
 * views through click(), which runs pending main-thread work and returns the next intent the app
 * started. They often launch WebViewActivity with that intent and read, through loadedUrl(), the
 * URL its inner web view loaded.
 */
package com.fj.fj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fj.fj.R;
import com.fj.fj.TestSupport;
import com.fj.fj.base.App;
import com.fj.fj.regular.RegularInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.server();
        // Writing FIRST=false to the "com.hxh.hxh" preferences keeps the first-run guide from
        // covering the tabs; commit() writes synchronously, so the value is in place before the
        // launch below.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.hxh.hxh", Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).commit();
        main = TestSupport.launch(MainActivity.class);
        // The tab fills in asynchronously, so setUp blocks until all four parts are present; each
        // test can then assert on the fixed data without waiting again.
        TestSupport.waitUntil("the home tab's data", () -> text(R.id.tv_bid_name).length() > 0
                && ((ViewGroup) main.findViewById(R.id.banner)).getChildCount() > 0
                && ((ViewGroup) main.findViewById(R.id.noticeView)).getChildCount() > 0
                && App.urlBean.getNewGift() != null);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Runs the click's handlers by idling the main looper, then returns the next started intent;
     * that can be null, and callers dereference it at once, so a click that starts nothing fails
     * the test.
     */
    private Intent click(View view) {
        view.performClick();
        TestSupport.idle();
        return TestSupport.nextStarted();
    }

    /** The page WebViewActivity shows for that intent. */
    static String loadedUrl(WebViewActivity web) {
        // The web view is the first child of the R.id.web container, not the container itself; its
        // shadow records the last URL passed to loadUrl.
        ViewGroup x5 = web.findViewById(R.id.web);
        return shadowOf((android.webkit.WebView) x5.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void bannersOpenTheirPages() {
        ViewGroup banner = main.findViewById(R.id.banner);
        assertEquals(2, banner.getChildCount());
        Intent page = click(banner.getChildAt(1));
        assertEquals("banner", page.getStringExtra("head"));
        WebViewActivity web = TestSupport.launch(page);
        assertEquals("活动中心", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        // The expected value is a full address, so the banner's target reaches the web view as an
        // absolute URL.
        assertEquals("https://m.lending.example/viewapp/insuranceImg.html", loadedUrl(web));
    }

    @Test
    public void bannersWithoutAPictureAndEmptyRepliesKeepTheTab() {
        HomeFragment home = (HomeFragment) main.getFragmentManager().findFragmentById(R.id.content_fl);
        // Three entries are fed in directly: one with no Pic, one with an empty Pic and one with a
        // picture. All three become banner children, so a missing or empty picture does not drop
        // an entry.
        home.onBannerResult("[{\"Url\":\"/a.html\"},{\"Pic\":\"\",\"Url\":\"/b.html\"},{\"Pic\":\"/c.png\",\"Url\":\"/c.html\"}]");
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.banner)).getChildCount());
        // Empty replies must leave the tab as it was: afterwards the banner still has the three
        // entries above and the notices still number three.
        home.onBannerResult("");
        home.onNoticeResult("");
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.banner)).getChildCount());
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.noticeView)).getChildCount());
    }

    @Test
    public void noticesFlipAndOpenTheMessagePage() {
        ViewGroup notices = main.findViewById(R.id.noticeView);
        assertEquals(3, notices.getChildCount());
        assertEquals("新手专享标上线", ((TextView) notices.getChildAt(0)).getText().toString());
        // isShown confirms the first notice is the one visible when the flipper starts.
        assertTrue(notices.getChildAt(0).isShown());
        Intent page = click(notices.getChildAt(0));
        assertEquals("https://m.example/message.html", page.getStringExtra("url"));
        WebViewActivity web = TestSupport.launch(page);
        // A page opened from a notice hides its toolbar, while a banner's page shows a title.
        assertEquals(View.GONE, web.findViewById(R.id.toolbar).getVisibility());
        assertEquals("https://m.example/message.html", loadedUrl(web));
    }

    @Test
    public void featuredBidOpensItsDetailWithTheIdAsText() {
        assertEquals("新手专享", text(R.id.home_bid_name_tv));
        assertEquals("10.0%+2.0%", text(R.id.home_bid_rate_tv));
        assertEquals("80,000元", text(R.id.can_buy_tv));
        Intent detail = click(main.findViewById(R.id.home_bid_btn));
        assertEquals(RegularInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The bid id travels as the String extra "1", not as a number.
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    public void shortcutsOpenTheirPages() {
        // shortcuts and heads are parallel arrays: pressing shortcuts[i] must start an intent
        // whose head extra is heads[i].
        int[] shortcuts = {R.id.new_ll, R.id.friend_ll, R.id.rl_safety_guarantee, R.id.rl_bank_deposit};
        String[] heads = {"new", "friend", "safety", "deposit"};
        for (int i = 0; i < shortcuts.length; i++) {
            assertEquals(heads[i], click(main.findViewById(shortcuts[i])).getStringExtra("head"));
        }
        WebViewActivity web = TestSupport.launch(new Intent(main, WebViewActivity.class).putExtra("head", "deposit"));
        assertEquals(main.getString(R.string.bank_deposit), ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        // The deposit page is the base address joined with the bank-manage path held in
        // App.urlBean.
        assertEquals("https://m.lending.example" + App.urlBean.getBankManage(), loadedUrl(web));
    }
}
