/*
 * Runs the payment SDK under Robolectric against a PayServer. installed() calls FyPay.init on a
 * bare activity and polls until the SDK's pages are on disk. FyPay or open() then starts
 * FyWebActivity, and PageCalls plays the page's script by calling the JsPlugin bridge and reading
 * back the javascript: URL the SDK loads. The tests cover listing and unbinding the order's card
 * through encrypted posts, which pages FyWebActivity will show, a repeatable getCmtInfo result,
 * the shuffled keypad and the message of a failed page download.
 */
package com.talvatia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvatia.pay.activity.FyBaseActivity;
import com.talvatia.pay.activity.FyWebActivity;
import com.talvatia.pay.util.AppConfig;
import com.talvatia.pay.util.AppLibTask;
import com.talvatia.pay.util.InstallHandler;
import com.talvatia.pay.util.ZipUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.function.BooleanSupplier;

import stub.pay.PayServer;

/** The payment SDK on its own (the app's App class is not needed): card management. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FyPayTest {

    private PayServer server;

    @Before
    public void setUp() {
        server = PayServer.start();
        server.reset();
    }

    @Test
    public void cardManagerListsAndUnbindsTheCardsOfTheUsersOrders() throws Exception {
        Activity merchant = installed();
        ShadowActivity started = shadowOf(merchant);
        Bundle order = new Bundle();
        order.putString(AppConfig.MCHNT_CD, "M1");
        order.putString(AppConfig.MCHNT_USER_ID, "7");
        order.putString(AppConfig.MCHNT_ORDER_ID, "O1");
        order.putString(AppConfig.MCHNT_AMT, "1000");
        // This card number is what the card list must return later.
        order.putString(AppConfig.MCHNT_BANK_NUMBER, "6222020200001234567");
        FyPay.pay(merchant, order, new FyPayCallBack() {
            public void onPayComplete(String code, String stateMsg, Bundle bundle) {
            }

            public void onPayBackMessage(String message) {
            }
        });
        // pay starts its page asynchronously, so the test waits for the started intent.
        waitUntil(() -> started.peekNextStartedActivity() != null);
        // Consumes the pay page's intent, so the next read gets the card manager's.
        assertTrue(started.getNextStartedActivity().getStringExtra(FyWebActivity.KEY_URL).endsWith("card_setup_debit.html"));

        Bundle user = new Bundle();
        user.putString(FyPay.KEY_MCHNT_CD, "M1");
        user.putString(FyPay.KEY_USER_ID, "7");
        // Same merchant and user as the order, so the card manager sees that order's card.
        assertEquals(FyPay.PAY_STATUS_OK, FyPay.toCardManager(merchant, user));
        Intent intent = started.getNextStartedActivity();
        PageCalls page = new PageCalls(Robolectric.buildActivity(FyWebActivity.class, intent).setup().get());
        assertTrue(new File(page.url().substring("file:///".length())).isFile());
        assertTrue(page.url().endsWith("card_manager.html"));

        // The first quoted argument of the SDK's answer is the order info JSON, which supplies
        // mchntCd and userId.
        JsonObject info = JsonParser.parseString(page.call(p -> p.getOrderBaseInfo("payOrder.show")).get(0)).getAsJsonObject();
        // Left without its closing brace so the list and unbind bodies can each append their own
        // end.
        String data = "{\"mchntCd\":\"" + info.get("mchntCd").getAsString() + "\",\"userId\":\"" + info.get("userId").getAsString() + "\"";
        // The list holds the order's card; after the unbind the same list is empty.
        assertEquals("[\"6222020200001234567\"]", page.encryAndPost(server.baseUrl() + "/cardAction.list", data + "}").get("CARDS").toString());
        assertEquals("[]", page.encryAndPost(server.baseUrl() + "/cardAction.unbind", data + ",\"cardno\":\"6222020200001234567\"}").get("CARDS").toString());

        page.call(p -> p.exit(""));
        assertTrue(page.activity.isFinishing());
    }

    @Test
    public void onlyTheSdksOwnPagesOpenAndTheyReadNoOtherFiles() throws Exception {
        Activity merchant = installed();
        PageCalls page = open(merchant, ZipUtil.getRootPath(merchant) + "card_manager.html");
        // A page under the SDK root opens, and file URLs are denied access to other files.
        assertFalse(page.view.getSettings().getAllowFileAccessFromFileURLs());
        // The same file name outside the SDK root is refused: the activity finishes at once.
        assertTrue(open(merchant, merchant.getFilesDir() + "/card_manager.html").activity.isFinishing());
    }

    @Test
    public void theFileCheckIsTheSameEachTimeThePageAsks() throws Exception {
        Activity merchant = installed();
        PageCalls page = open(merchant, ZipUtil.getRootPath(merchant) + "card_setup_debit.html");
        // The second value is the file check the pay page sends as fileMac, and two asks must
        // agree.
        assertEquals(page.call(p -> p.getCmtInfo("O1")).get(1), page.call(p -> p.getCmtInfo("O1")).get(1));
    }

    @Test
    public void theKeypadShowsADigitWhereTheCursorIs() throws Exception {
        Activity merchant = installed();
        PageCalls page = open(merchant, ZipUtil.getRootPath(merchant) + "card_setup_debit.html");
        page.call(p -> p.showKeyBoard("payOrder.inputMobile"));
        View pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText shown = pad.findViewWithTag("showEdit");
        press(pad, "1");
        press(pad, "3");
        // Moving the cursor between 1 and 3 makes the next key insert there, giving 123 rather
        // than 132.
        shown.setSelection(1);
        press(pad, "2");
        assertEquals("123", shown.getText().toString());
        pad.findViewWithTag("confirm").performClick();
        // confirm hands the typed text to the callback named in showKeyBoard.
        assertEquals("javascript:payOrder.inputMobile('123')", page.url());
    }

    @Test
    public void aFailedDownloadOfThePagesIsReported() throws Exception {
        // An array so the anonymous Handler can write to it; 0 means no message has arrived yet.
        int[] what = {0};
        new AppLibTask("http://127.0.0.1:1/" + AppConfig.New_WEB_FILE_NM, ZipUtil.getRootPath(RuntimeEnvironment.getApplication()),
                AppConfig.New_WEB_FILE_NM, new Handler(Looper.getMainLooper()) {
                    public void handleMessage(Message msg) {
                        what[0] = msg.what;
                    }
                }).execute();
        waitUntil(() -> what[0] != 0);
        assertEquals(AppLibTask.THREAD_ERROR, what[0]);
    }

    /** A merchant screen, once FyPay.init has installed the SDK's pages. */
    private static Activity installed() throws InterruptedException {
        Activity merchant = Robolectric.buildActivity(Activity.class).setup().get();
        FyPay.init(merchant);
        // Waits while the update flag is "2" and until card_manager.html exists, which marks the
        // pages as unpacked.
        waitUntil(() -> !"2".equals(InstallHandler.getUPDATE_FLAG()) && ZipUtil.isExists(ZipUtil.getRootPath(merchant) + "card_manager.html"));
        return merchant;
    }

    private static PageCalls open(Activity merchant, String path) {
        Intent intent = new Intent(merchant, FyWebActivity.class).setAction(FyBaseActivity.ACTION_PAY).putExtra(FyWebActivity.KEY_URL, "file:///" + path);
        return new PageCalls(Robolectric.buildActivity(FyWebActivity.class, intent).setup().get());
    }

    /** Presses the keypad's key with this label (the keys are shuffled). */
    private static void press(View pad, String key) {
        // The key order changes, so each cell is built with getView and matched on its button's
        // text before clicking that position.
        GridView keys = pad.findViewWithTag("grid");
        for (int i = 0; i < keys.getCount(); i++) {
            View cell = keys.getAdapter().getView(i, null, keys);
            if (((Button) cell.findViewWithTag("keyboardItemBtn")).getText().toString().equals(key)) {
                keys.performItemClick(cell, i, i);
            }
        }
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 s, idling the main looper each round so posted work and
        // Handler messages run before the next check.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
        }
    }
}
