/*
 * Screens for the seeded user's money and messages. setUp logs that user in, and each test
 * launches one activity. Data arrives from the backend asynchronously. Each test waits for a
 * formatted figure or for a text to appear, then switches list or filter by clicking and waits
 * again. Sums are compared in their displayed form, with thousands separators and two decimals.
 */
package com.fj.fj.mine;

import static com.fj.fj.TestSupport.launch;
import static com.fj.fj.TestSupport.loginSeededUser;
import static com.fj.fj.TestSupport.waitUntil;
import static com.fj.fj.mine.Screens.click;
import static com.fj.fj.TestSupport.started;
import static com.fj.fj.TestSupport.text;
import static com.fj.fj.mine.Screens.toast;
import static com.fj.fj.mine.Screens.type;
import static com.fj.fj.mine.Screens.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.fj.fj.R;
import com.fj.fj.TestSupport;
import com.fj.fj.home.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seeded user's money: balance and fund flow, investments, repayments, coupons; messages, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    @Before
    public void setUp() {
        TestSupport.server();
        loginSeededUser();
    }

    @Test
    public void balanceAndFundFlow() {
        BalanceActivity a = launch(BalanceActivity.class);
        // The wait matches the exact formatted string, so a change in number formatting also fails
        // here.
        waitUntil("the balance", () -> text(a, R.id.balance_tv).equals("50,000.00"));
        waitShows(a, "投资");
        // take_in and take_out switch the fund list: the first shows an incoming entry of
        // 60,000.00, the second the empty-list text.
        click(a, R.id.take_in_tv);
        waitShows(a, "+60,000.00");
        click(a, R.id.take_out_tv);
        waitShows(a, "暂无数据");
    }

    @Test
    public void investmentRecords() {
        InvestRecordActivity a = launch(InvestRecordActivity.class);
        waitUntil("the sums", () -> text(a, R.id.draw_number_tv).equals("10,000.00"));
        waitShows(a, "稳盈季度宝");
        // The finished filter has no records for the seeded user, so it shows the empty-list text.
        click(a, R.id.finished_tv);
        waitShows(a, "暂无数据");
    }

    @Test
    public void repaymentPlan() {
        PaymentActivity a = launch(PaymentActivity.class);
        // The seeded investment's product appears under the three-month filter.
        click(a, R.id.three_month_ll);
        waitShows(a, "稳盈季度宝");
    }

    @Test
    public void couponsAndTheIncentiveFund() {
        SaleActivity a = launch(SaleActivity.class);
        waitUntil("the fund", () -> text(a, R.id.incite_tv).equals("3,588.00"));
        waitShows(a, "注册赠送");
        // sale_ll and sale_used_ll switch the coupon lists, and each switch must bring up a
        // different kind of item.
        click(a, R.id.sale_ll);
        waitShows(a, "加息券");
        click(a, R.id.sale_used_ll);
        waitShows(a, "红包");
    }

    @Test
    public void messageCentre() {
        MessageCenterActivity a = launch(MessageCenterActivity.class);
        waitShows(a, "平台系统升级公告");
        // The first row lies three levels down: message_rv's first child holds the row group,
        // whose first child is the row that is clicked.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.message_rv)).getChildAt(0)).getChildAt(0);
        click(rows.getChildAt(0));
        Intent web = started(WebViewActivity.class);
        assertEquals("message", web.getStringExtra("head"));
        // The content extra is a relative detail path ending in a numeric id, for example
        // /messagedetail.html?id=3.
        assertTrue(web.getStringExtra("content").matches("/messagedetail\\.html\\?id=\\d+"));
    }

    @Test
    public void feedback_andAnEmptyOne() {
        FeedbackActivity a = launch(FeedbackActivity.class);
        // An empty submission is refused with a toast and the screen stays open; only filled-in
        // feedback finishes it.
        click(a, R.id.submit_btn);
        assertEquals("意见反馈不能为空", toast());
        assertFalse(a.isFinishing());
        type(a, R.id.feedback_et, "很好用");
        click(a, R.id.submit_btn);
        waitUntil("the feedback", a::isFinishing);
        assertEquals("意见反馈成功", toast());
    }
}
