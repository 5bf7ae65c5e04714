/*
 * Sends requests through NetTools.connect from a launched WebViewActivity to BackendServer and
 * checks how each refusal reaches the user. A refusal can show an error dialog whose sure button
 * opens the screen for the missing step (login, real name, bank card, pay password) or only
 * closes. Its cancel button finishes the host. Toasts appear for a failed login and for replies
 * with a Message but no Code, and an offline device gets only a toast. The helpers ok and refused
 * send a request and poll through TestSupport until the success callback fires or a new error
 * dialog appears; sure presses that dialog's button and reports which activity it started.
 */
package com.fj.fj.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fj.fj.R;
import com.fj.fj.TestSupport;
import com.fj.fj.base.App;
import com.fj.fj.home.WebViewActivity;
import com.fj.fj.mine.BindCardActivity;
import com.fj.fj.mine.PhoneActivity;
import com.fj.fj.mine.RealnameActivity;
import com.fj.fj.mine.SetPayPasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** How NetTools answers the server's error codes. */
@RunWith(RobolectricTestRunner.class)
public class NetToolsTest {
    /**
     * Tests read SMS codes from it and queue one-off replies on it.
     */
    private BackendServer server;
    /**
     * The screen every request is made from; its isFinishing shows whether a dialog's cancel
     * closed it.
     */
    private WebViewActivity host;
    /**
     * Set only by the success callback, so the refusal tests expect it to stay null.
     */
    private String answer;

    @Before
    public void setUp() {
        server = TestSupport.server();
        host = TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("ccq", 1001).putExtra("url", "about:blank").putExtra("title", ""));
    }

    /**
     * Arguments alternate key then value, so json("BidId", 99) gives {"BidId":99}; an odd count
     * fails on keyValues[i + 1]. A JSONException is rethrown as AssertionError, so callers need no
     * throws clause.
     */
    private static JSONObject json(Object... keyValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                object.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return object;
    }

    private void ok(String path, Object... keyValues) {
        // Cleared first so the wait below cannot be met by an earlier call's reply.
        answer = null;
        NetTools.connect(path, host, json(keyValues), s -> answer = s);
        // Returns only after the success callback has run, so the next step sees the server state
        // this call made, such as a logged-in session or a stored SMS code.
        TestSupport.waitUntil(path, () -> answer != null);
    }

    /** Sends a request the server refuses; the error dialog it leads to. */
    private Dialog refused(String path, Object... keyValues) {
        // Remembered so the wait ends only on a dialog this call opened, not one left from before.
        Dialog before = ShadowDialog.getLatestDialog();
        NetTools.connect(path, host, json(keyValues), s -> answer = s);
        // Also requires info_tv: a dialog without it, such as a loading dialog, is not taken for
        // the error dialog.
        TestSupport.waitUntil(path + "'s error dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.info_tv) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The sure button's choice: the screen it opens. */
    private static String sure(Dialog dialog) {
        dialog.findViewById(R.id.sure_tv).performClick();
        // Runs the click's queued work on the main looper before the checks.
        TestSupport.idle();
        assertFalse(dialog.isShowing());
        // null when the click started no activity, as with a plain confirm.
        Intent next = TestSupport.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void notLoggedInOffersTheLogin() {
        // assets/getsum needs a logged-in session and this host has none, so the server answers
        // code 101000.
        Dialog dialog = refused("assets/getsum");
        assertEquals("您还没有登录,请登录", text(dialog, R.id.info_tv));
        assertEquals("去登录", text(dialog, R.id.sure_tv));
        assertEquals(PhoneActivity.class.getName(), sure(dialog));
        assertNull(answer);
    }

    @Test
    public void missingStepsLeadToTheirScreens() {
        // Each refused call below lacks exactly one thing the server checks in turn (real name,
        // then card, then pay password), and the ok call after it supplies that thing, so the
        // order of these lines matters.
        String phone = "13900000001";
        ok("users/sendcode", "Mobile", phone);
        // Uses the code the server stored for the sendcode call above; registering also logs this
        // session in.
        ok("users/registe", "Mobile", phone, "Pwd", "abc123", "Code", server.lastSmsCode(phone));
        // preparebind needs a verified user, so code 101001 leads to the real-name screen.
        assertEquals(RealnameActivity.class.getName(), sure(refused("users/preparebind")));
        ok("users/verify", "IdHolder", "李四", "IdCard", "110101199001011234");
        // Verified but without a card, the recharge request fails with 101002.
        assertEquals(BindCardActivity.class.getName(), sure(refused("transaction/getsdkpaydata", "Number", 10000)));
        ok("users/preparebind", "PayCode", "ICBC", "AccNo", "6222021001112223335", "Mobile", phone);
        // The bind code is the one preparebind just sent to the same phone.
        ok("users/bindcard", "SmsCode", server.lastSmsCode(phone));
        // Card bound but no pay password, so the purchase fails with 101003 before any PayPwd is
        // read.
        assertEquals(SetPayPasswordActivity.class.getName(), sure(refused("transaction/buybidnormal2", "BidId", 1, "Number", 100000)));
    }

    @Test
    public void brokenRulesShowTheServersMessageAndCancelLeavesTheScreen() {
        // The seeded user is fully set up, so only the wrong pay password 000000 makes this
        // purchase fail, with 150002.
        TestSupport.loginSeededUser();
        Dialog dialog = refused("transaction/buybidnormal2", "BidId", 1, "Number", 100000, "PayPwd", "000000");
        assertEquals("支付密码错误", text(dialog, R.id.info_tv));
        assertEquals("确认", text(dialog, R.id.sure_tv));
        // A rule error's sure button only closes the dialog: no screen starts and the host stays
        // open.
        assertNull(sure(dialog));
        assertFalse(host.isFinishing());
        // Bid 99 does not exist, which the server reports as a 150000 rule error.
        dialog = refused("bids/getbid", "BidId", 99);
        assertEquals("标的不存在", text(dialog, R.id.info_tv));
        // Cancel, unlike sure, also finishes the host screen.
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(host.isFinishing());
    }

    @Test
    public void eachErrorDialogClosesItself() {
        // Two error dialogs are open at once; a button must close only its own dialog.
        Dialog first = refused("bids/getbid", "BidId", 99);
        Dialog second = refused("bids/getbid", "BidId", 98);
        first.findViewById(R.id.sure_tv).performClick();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
    }

    @Test
    public void errorPagesAreOnlyLoggedAndRepliesWithoutACodeToast() {
        // A 502 with an HTML page, one with an empty body and one with a JSON Message but no Code;
        // only the last may show a toast, with that Message.
        for (String body : new String[]{"<html><body>502 Bad Gateway</body></html>", "", "{\"Message\":\"稍后再试\"}"}) {
            // The server answers only the next request this way, whatever its path.
            server.replyOnce(502, body);
            NetTools.connect("banner/list", host, json(), s -> answer = s);
            // Lets the loading dialog appear so the next line picks it up as the latest dialog.
            TestSupport.idle();
            Dialog loading = ShadowDialog.getLatestDialog();
            // Its closing marks the reply as handled, since none of these replies reaches the
            // callback.
            TestSupport.waitUntil("the reply", () -> !loading.isShowing());
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(answer);
    }

    @Test
    public void badLoginLogsOutWithAToast() {
        TestSupport.loginSeededUser();
        // A wrong password for a known phone, which the server answers with 120001.
        NetTools.connect("users/login", host, json("Account", BackendServer.SEED_PHONE, "Pwd", "wrong1"), s -> answer = s);
        TestSupport.waitUntil("the logout", () -> App.user == null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // The saved phone is gone; SPUtils gives "" for a missing key.
        assertEquals("", SPUtils.getInstance("user").getString("mobile"));
        assertNull(answer);
    }

    @Test
    public void offlineOnlyToasts() {
        ConnectivityManager connectivity = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the shadowed ConnectivityManager reports the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NetTools.connect("banner/list", host, json(), s -> answer = s);
        // A single idle is enough, because the toast is expected without any server round trip.
        TestSupport.idle();
        assertEquals("当前网络不可用,请稍候再试", ShadowToast.getTextOfLatestToast());
        assertNull(answer);
    }
}
