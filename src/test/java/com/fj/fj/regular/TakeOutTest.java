/*
 * Tests withdrawal from the mine tab, and both record lists, against the test backend with the
 * seeded user's 50,000.00 balance. The takeOut helper reaches the withdraw screen and waits for an
 * expected balance, which lets a test check the balance after a withdrawal or after a refused one.
 * A withdrawal runs in this order: the amount, the take-out button, then the pay password typed
 * into the dialog.
 */
package com.fj.fj.regular;

import static com.fj.fj.TestSupport.idle;
import static com.fj.fj.TestSupport.launch;
import static com.fj.fj.TestSupport.waitUntil;
import static com.fj.fj.regular.Steps.dialogWith;
import static com.fj.fj.regular.Steps.errorShown;
import static com.fj.fj.TestSupport.started;
import static com.fj.fj.TestSupport.text;
import static com.fj.fj.regular.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.fj.fj.R;
import com.fj.fj.TestSupport;
import com.fj.fj.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendServer;

/** Withdrawing from the mine tab, and the withdrawal and recharge records. */
@RunWith(RobolectricTestRunner.class)
public class TakeOutTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.loginSeededUser();
    }

    @Test
    public void withdrawAndSeeTheRecord() {
        TakeOutActivity takeOut = takeOut("50,000.00");
        waitUntil("the bank card", () -> text(takeOut, R.id.bank_name_tv).equals("工商银行"));
        // The card number appears masked, keeping only its first four and last four digits.
        assertEquals("6222***********3334", text(takeOut, R.id.card_tv));
        amount(takeOut).setText("100.5");
        takeOut.findViewById(R.id.take_out_btn).performClick();
        ((EditText) dialogWith(R.id.pay_password_pi).findViewById(R.id.pay_password_pi)).setText(BackendServer.SEED_PAY_PWD);
        // Checked right after the password, before the screen finishes: 100.5 appears as 100.50,
        // with a 0.00 fee.
        assertEquals("手续费: 0.00 元, 实际到账: 100.50 元", text(takeOut, R.id.info_tv));
        waitUntil("the withdrawal", takeOut::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        // The balance drops by the amount, 50,000.00 − 100.50 = 49,899.50. The record list shows
        // the withdrawal as -100.50 with its status.
        TakeOutActivity again = takeOut("49,899.50");
        again.findViewById(R.id.record_tv).performClick();
        TakeOutRecordActivity records = launch(started(TakeOutRecordActivity.class));
        waitUntil("the record", () -> texts(records, R.id.money_tv).equals(Arrays.asList("-100.50")));
        assertEquals(Arrays.asList("提现成功"), texts(records, R.id.status_tv));
    }

    @Test
    public void withdrawalOverTheBalanceIsRefused() {
        TakeOutActivity takeOut = takeOut("50,000.00");
        // One cent over the 50,000.00 balance is refused with an error dialog before any pay
        // password is asked. The last line checks that the balance is unchanged.
        amount(takeOut).setText("50000.01");
        takeOut.findViewById(R.id.take_out_btn).performClick();
        assertEquals("可用余额不足", errorShown());
        assertNull("no pay password asked", ShadowDialog.getLatestDialog().findViewById(R.id.pay_password_pi));
        takeOut("50,000.00");
    }

    @Test
    public void amountTakesAtMostTwoDecimals() {
        TakeOutActivity takeOut = takeOut("50,000.00");
        EditText amount = amount(takeOut);
        // The field keeps at most two decimals: a third digit appended to 12.34 is dropped, and
        // text starting with a point is cleared. The all button fills in the whole balance as
        // 50000.00, without separators.
        amount.setText("12.34");
        amount.append("5");
        assertEquals("12.34", amount.getText().toString());
        amount.setText(".5");
        assertEquals("", amount.getText().toString());
        takeOut.findViewById(R.id.all_tv).performClick();
        assertEquals("50000.00", amount.getText().toString());
    }

    @Test
    public void rechargeRecords() {
        // Launched directly, without the mine tab. The seeded recharge of 60,000.00 appears in the
        // status_tv column of the recharge records.
        TakeInActivity takeIn = launch(TakeInActivity.class);
        takeIn.findViewById(R.id.record_tv).performClick();
        TakeInRecordActivity records = launch(started(TakeInRecordActivity.class));
        waitUntil("the recharge", () -> texts(records, R.id.status_tv).equals(Arrays.asList("+60,000.00")));
    }

    /** Mine tab → 提现, once it shows that balance. */
    private static TakeOutActivity takeOut(String balance) {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.mine_rl).performClick();
        // Idles so that the tab switch has run before the withdraw button is clicked.
        idle();
        main.findViewById(R.id.take_out_btn).performClick();
        TakeOutActivity takeOut = launch(started(TakeOutActivity.class));
        // The balance label must match in full, e.g. "可用余额: 50,000.00 元"; a value without
        // separators or decimals would not count.
        waitUntil("the balance " + balance, () -> text(takeOut, R.id.balance_tv).equals("可用余额: " + balance + " 元"));
        return takeOut;
    }

    private static EditText amount(TakeOutActivity takeOut) {
        // Uses the generic findViewById, so no cast is needed.
        return takeOut.findViewById(R.id.amount_et);
    }
}
