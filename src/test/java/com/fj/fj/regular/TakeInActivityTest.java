/*
 * Tests recharging from the mine tab through the payment SDK's web page and a local pay server,
 * then checks the balance reported by the app's server. Each test reads the balance on the mine
 * tab, then runs confirm to reach the SDK page, which also sets the takeIn field. It then pays
 * through PageCalls against the pay server and reopens the mine tab to compare. The pay server
 * decides whether a payment counts as paid, so the two tests differ only in setPaid.
 */
package com.fj.fj.regular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fj.fj.R;
import com.fj.fj.TestSupport;
import com.fj.fj.home.MainActivity;
import com.talvatia.pay.PageCalls;
import com.talvatia.pay.activity.FyWebActivity;
import com.talvatia.pay.util.InstallHandler;
import com.talvatia.pay.util.ZipUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;

import stub.pay.PayServer;

/** Recharge: Mine → 充值 → amount → 确认 → the payment SDK's page → the pay stand-in → the app's server. */
@RunWith(RobolectricTestRunner.class)
public class TakeInActivityTest {

    /**
     * Started and reset for each test. The unpaid test never calls setPaid, so it depends on reset
     * leaving payments unpaid.
     */
    private PayServer payServer;
    /**
     * Set by confirm and read afterwards for the result text, so confirm must run first.
     */
    private TakeInActivity takeIn;

    @Before
    public void setUp() {
        TestSupport.server();
        payServer = PayServer.start();
        payServer.reset();
        TestSupport.loginSeededUser();
    }

    @Test
    public void paidRechargeIsCredited() throws Exception {
        payServer.setPaid(true);
        MainActivity main = mine();
        BigDecimal before = balance(main);
        PageCalls page = confirm(main, "100");
        // RESPONSECODE "0000" is what this test takes as success. The SDK page then finishes and
        // the recharge screen reports success.
        assertEquals("0000", page.pay(payServer.baseUrl(), "13800000000").get("RESPONSECODE").getAsString());
        assertTrue(page.activity.isFinishing());
        assertEquals("支付成功", ((TextView) takeIn.findViewById(R.id.result_tv)).getText().toString());
        // BigDecimal.equals also compares scale, so the credit is written as "100.00" to match a
        // balance parsed from two-decimal text, e.g. 50000.00 + 100.00 = 50100.00.
        assertEquals(before.add(new BigDecimal("100.00")), balance(mine()));
    }

    @Test
    public void unpaidRechargeIsRefusedAndNotCredited() throws Exception {
        MainActivity main = mine();
        BigDecimal before = balance(main);
        PageCalls page = confirm(main, "100");
        assertEquals("支付未成功", page.pay(payServer.baseUrl(), "13800000000").get("RESPONSEMSG").getAsString());
        // A refused payment leaves a failure alert. Only after its positive button is clicked and
        // the looper idles does the SDK page finish; the result text stays empty and the balance
        // is unchanged.
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付失败", shadowOf(failed).getTitle().toString());
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(page.activity.isFinishing());
        assertEquals("", ((TextView) takeIn.findViewById(R.id.result_tv)).getText().toString());
        assertEquals(before, balance(mine()));
    }

    /** The mine tab, once it shows the balance. */
    private static MainActivity mine() {
        MainActivity main = TestSupport.launch(MainActivity.class);
        main.findViewById(R.id.mine_rl).performClick();
        // Waits for a positive balance, since the tab shows it only after the server answers.
        TestSupport.waitUntil("the balance", () -> balance(main).signum() > 0);
        return main;
    }

    private static BigDecimal balance(MainActivity main) {
        // Strips the thousands separators before parsing, so "50,000.00" becomes 50000.00.
        return new BigDecimal(((TextView) main.findViewById(R.id.balance_tv)).getText().toString().replace(",", ""));
    }

    /** 充值, the amount and 确认; the SDK checks the order reply's signature and opens its pay page. */
    private PageCalls confirm(MainActivity main, String yuan) {
        main.findViewById(R.id.take_in_btn).performClick();
        takeIn = TestSupport.launch(started(TakeInActivity.class));
        // Waits for three things before typing: the bank card from the server, the SDK's install
        // flag not being "2", and card_setup_debit.html present under the SDK root path.
        // Confirming opens that file.
        TestSupport.waitUntil("the bank card and the SDK's pages", () -> ((TextView) takeIn.findViewById(R.id.bank_name_tv))
                .getText().toString().equals("工商银行") && !"2".equals(InstallHandler.getUPDATE_FLAG())
                && ZipUtil.isExists(ZipUtil.getRootPath(takeIn) + "card_setup_debit.html"));
        ((EditText) takeIn.findViewById(R.id.amount_et)).setText(yuan);
        takeIn.findViewById(R.id.take_in_btn).performClick();
        Intent pay = started(FyWebActivity.class);
        assertEquals("file:///" + ZipUtil.getRootPath(takeIn) + "card_setup_debit.html", pay.getStringExtra(FyWebActivity.KEY_URL));
        // Wraps the launched SDK activity so that the test can call the page's pay.
        return new PageCalls(TestSupport.launch(pay));
    }

    /** The next started intent for cls, skipping the others. */
    private static Intent started(Class<?> cls) {
        // Unlike TestSupport.started, each poll takes the next queued intent and drops any intent
        // for another class, so those intents cannot be checked later. It stops at the first
        // match.
        Intent[] found = new Intent[1];
        TestSupport.waitUntil(cls.getSimpleName(), () -> {
            Intent next = TestSupport.nextStarted();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
