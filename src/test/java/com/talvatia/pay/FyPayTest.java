package com.talvatia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvatia.pay.activity.FyWebActivity;
import com.talvatia.pay.util.AppConfig;
import com.talvatia.pay.util.InstallHandler;
import com.talvatia.pay.util.ZipUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        Activity merchant = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity started = shadowOf(merchant);
        FyPay.init(merchant);
        waitUntil(() -> !"2".equals(InstallHandler.getUPDATE_FLAG()) && ZipUtil.isExists(ZipUtil.getRootPath(merchant) + "card_manager.html"));
        Bundle order = new Bundle();
        order.putString(AppConfig.MCHNT_CD, "M1");
        order.putString(AppConfig.MCHNT_USER_ID, "7");
        order.putString(AppConfig.MCHNT_ORDER_ID, "O1");
        order.putString(AppConfig.MCHNT_AMT, "1000");
        order.putString(AppConfig.MCHNT_BANK_NUMBER, "6222020200001234567");
        FyPay.pay(merchant, order, new FyPayCallBack() {
            public void onPayComplete(String code, String stateMsg, Bundle bundle) {
            }

            public void onPayBackMessage(String message) {
            }
        });
        waitUntil(() -> started.peekNextStartedActivity() != null);
        assertTrue(started.getNextStartedActivity().getStringExtra(FyWebActivity.KEY_URL).endsWith("card_setup_debit.html"));

        Bundle user = new Bundle();
        user.putString(FyPay.KEY_MCHNT_CD, "M1");
        user.putString(FyPay.KEY_USER_ID, "7");
        assertEquals(FyPay.PAY_STATUS_OK, FyPay.toCardManager(merchant, user));
        Intent intent = started.getNextStartedActivity();
        PageCalls page = new PageCalls(Robolectric.buildActivity(FyWebActivity.class, intent).setup().get());
        assertTrue(new File(page.url().substring("file:///".length())).isFile());
        assertTrue(page.url().endsWith("card_manager.html"));

        JsonObject info = JsonParser.parseString(page.call(p -> p.getOrderBaseInfo("payOrder.show")).get(0)).getAsJsonObject();
        String data = "{\"mchntCd\":\"" + info.get("mchntCd").getAsString() + "\",\"userId\":\"" + info.get("userId").getAsString() + "\"";
        assertEquals("[\"6222020200001234567\"]", page.encryAndPost(server.baseUrl() + "/cardAction.list", data + "}").get("CARDS").toString());
        assertEquals("[]", page.encryAndPost(server.baseUrl() + "/cardAction.unbind", data + ",\"cardno\":\"6222020200001234567\"}").get("CARDS").toString());

        page.call(p -> p.exit(""));
        assertTrue(page.activity.isFinishing());
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
        }
    }
}
