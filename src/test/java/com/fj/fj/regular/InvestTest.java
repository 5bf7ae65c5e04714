/*
 * Drives the regular-product screens against the test backend: the product list on the main
 * screen's regular tab, a product's info page and its links, and the buy screen with its confirm
 * sheet and pay-password dialog. Each test starts with the backend running and the seeded user
 * logged in, and most tests check the seeded balance of 50,000.00 and how it changes after a
 * purchase. The helpers at the bottom open a screen and wait until it shows server data, because
 * answers arrive asynchronously. They then drive the confirm sheet first and the pay-password
 * dialog second.
 */
package com.fj.fj.regular;

import static com.fj.fj.TestSupport.idle;
import static com.fj.fj.TestSupport.launch;
import static com.fj.fj.TestSupport.waitUntil;
import static com.fj.fj.regular.Steps.clickRow;
import static com.fj.fj.regular.Steps.dialogWith;
import static com.fj.fj.regular.Steps.errorShown;
import static com.fj.fj.TestSupport.started;
import static com.fj.fj.TestSupport.text;
import static com.fj.fj.regular.Steps.texts;
import static com.fj.fj.regular.Steps.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.fj.fj.R;
import com.fj.fj.TestSupport;
import com.fj.fj.base.App;
import com.fj.fj.bean.Sale;
import com.fj.fj.home.MainActivity;
import com.fj.fj.home.WebViewActivity;
import com.fj.fj.mine.PhoneActivity;
import com.fj.fj.tools.NetTools;
import com.fj.fj.viewholder.SaleViewHolder;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendServer;

/** The regular tab: the product list, a product's page, buying with and without a coupon. */
@RunWith(RobolectricTestRunner.class)
public class InvestTest {

    /**
     * Runs before every test. Each buy test expects a balance of 50,000.00 at its start, so each
     * depends on this setup giving it the seeded state and not what an earlier test bought.
     */
    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.loginSeededUser();
    }

    @Test
    public void productListRefreshesAndOpensAProduct() throws Exception {
        // Opens the main screen and switches to the regular tab, then waits for the five seeded
        // products, since the list loads from the server.
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.regular_rl).performClick();
        waitUntil("the products", () -> texts(main, R.id.bid_name_tv).size() == 5);
        assertEquals(Arrays.asList("新手专享", "稳盈季度宝", "稳盈半年宝", "稳盈双月宝", "稳盈月月宝"), texts(main, R.id.bid_name_tv));
        // After the first page is shown, idling lets the list footer ask for more. The size check
        // then proves that the single page is neither repeated nor extended.
        idle();
        assertEquals("the footer asks for more: the one page stays as it is", 5, texts(main, R.id.bid_name_tv).size());
        assertEquals("剩余可投 80000元", texts(main, R.id.can_buy_tv).get(0));
        assertEquals("10.5%", texts(main, R.id.bid_rate_tv).get(3));

        boolean[] bought = new boolean[1];
        // Buys on product 1 directly through NetTools, without the buy screen, so that a
        // pull-to-refresh has new data. The first row's remaining amount must drop from 80000 to
        // 79000 after this purchase.
        NetTools.connect("transaction/buybidnormal2", main, new JSONObject().put("Number", 100000).put("PayPwd", BackendServer.SEED_PAY_PWD)
                .put("BidId", 1).put("UserCouponId", 0), s -> bought[0] = true);
        waitUntil("a purchase", () -> bought[0]);
        // Treats the first child of the list's view as the refresh layout. It feeds that layout's
        // touch interception a down at y 0, then a move to y 300 ten milliseconds later, which
        // starts a pull-down refresh.
        ViewGroup refresh = (ViewGroup) ((ViewGroup) main.findViewById(R.id.regular_rv)).getChildAt(0);
        refresh.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        refresh.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 300, 0));
        waitUntil("the refreshed list", () -> texts(main, R.id.can_buy_tv).get(0).equals("剩余可投 79000元"));
        // The refresh replaces the rows and does not append them, so the count stays at five.
        assertEquals(5, texts(main, R.id.bid_name_tv).size());

        // Clicking the third row (index 2) must start the info screen with the id extra "3".
        clickRow(views(main.getWindow().getDecorView(), R.id.bid_name_tv).get(2));
        assertEquals("3", started(RegularInfoActivity.class).getStringExtra("id"));
    }

    @Test
    public void productPageOpensItsPagesAndTheBuyScreen() {
        // Product 1's page shows the rate as base plus bonus, 30 days, and 20% sold.
        RegularInfoActivity info = info(1);
        assertEquals("10.0%+2.0%", text(info, R.id.rate_tv));
        assertEquals("30天", text(info, R.id.days_tv));
        assertEquals("20%", text(info, R.id.progress_tv));
        String[] heads = {"info", "img", "risk", "record"};
        int[] links = {R.id.info_tv, R.id.img_tv, R.id.risk_tv, R.id.record_tv};
        // Heads and links are paired by index, so the two arrays must stay in the same order. Each
        // link starts WebViewActivity with its own head key and the product id "1".
        for (int i = 0; i < heads.length; i++) {
            info.findViewById(links[i]).performClick();
            Intent page = started(WebViewActivity.class);
            assertEquals(heads[i], page.getStringExtra("head"));
            assertEquals("1", page.getStringExtra("id"));
        }
        info.findViewById(R.id.buy_btn).performClick();
        assertEquals("1", started(RegularBuyActivity.class).getStringExtra("id"));
    }

    @Test
    public void buyButtonNeedsStockAndLogin() {
        // Product 4 is sold out, so its buy button stays visible but is disabled and relabelled.
        RegularInfoActivity soldOut = info(4);
        assertFalse(soldOut.findViewById(R.id.buy_btn).isEnabled());
        assertEquals("已售罄", text(soldOut, R.id.buy_btn));

        // Clearing App.user makes the screen treat the session as logged out. The buy button then
        // toasts a login request, and the phone screen must be the next one started.
        App.user = null;
        info(1).findViewById(R.id.buy_btn).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        started(PhoneActivity.class);
    }

    @Test
    public void buyWithoutACoupon() {
        RegularBuyActivity buy = buyScreen(1, "50,000.00");
        amount(buy, "1000");
        // The estimate for 1000 on product 1 matches 1000 × 12% (10.0% + 2.0%) × 30 / 365 ≈ 9.86.
        waitUntil("the estimate", () -> text(buy, R.id.will_profit_tv).equals("预期收益: 9.86"));
        Dialog confirm = confirm(buy);
        // Without a coupon the sheet asks for the full 1000, shown with a thousands separator and
        // two decimals.
        assertEquals("1,000.00元", ((SuperTextView) confirm.findViewById(R.id.pay_money_tv)).getRightString());
        pay(confirm, BackendServer.SEED_PAY_PWD);

        // A successful payment finishes the buy screen and starts the result screen, which names
        // the product, reports no coupon and shows the amount.
        InvestResultActivity result = launch(started(InvestResultActivity.class));
        assertTrue(buy.isFinishing());
        assertEquals("投资项目: 新手专享NO.1", text(result, R.id.product_tv));
        assertEquals("使用福利: 未使用", text(result, R.id.coupon_tv));
        assertEquals("投资金额: 1000元", text(result, R.id.amount_tv));
        result.findViewById(R.id.continue_btn).performClick();
        // Continuing starts MainActivity with tabIndex 2; because the read defaults to 0, a
        // missing extra would fail this check.
        assertEquals(2, started(MainActivity.class).getIntExtra("tabIndex", 0));

        // Reopening shows the balance down by 1000 to 49,000.00, and product 1's remaining amount
        // down from 80,000 to 79,000.00.
        RegularBuyActivity again = buyScreen(1, "49,000.00");
        assertEquals("79,000.00元", ((SuperTextView) again.findViewById(R.id.can_buy_tv)).getRightString());
    }

    @Test
    public void buyWithACoupon() {
        RegularBuyActivity buy = buyScreen(1, "50,000.00");
        amount(buy, "1000");
        // The coupon picker is started with the typed amount as its "num" extra, and at 1000 it
        // lists exactly one usable coupon, ¥50.
        click(buy, R.id.select_sale_tv);
        Intent request = started(SelectSaleActivity.class);
        assertEquals("1000", request.getStringExtra("num"));
        SelectSaleActivity select = launch(request);
        waitUntil("the usable coupons", () -> texts(select, R.id.money_tv).equals(Arrays.asList("¥50")));
        clickRow(views(select.getWindow().getDecorView(), R.id.money_tv).get(0));
        // Choosing a row finishes the picker. Robolectric does not deliver the result on its own,
        // so the test hands the picker's result intent to the buy screen as an activity result.
        assertTrue(select.isFinishing());
        shadowOf(buy).receiveResult(request, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("红包 ¥50", ((SuperTextView) buy.findViewById(R.id.select_sale_tv)).getRightString());
        waitUntil("the estimate with the coupon", () -> text(buy, R.id.tv_welfare).equals("福利收益: 50.00"));

        Dialog confirm = confirm(buy);
        // With the ¥50 coupon the sheet shows 50.00 off and 950.00 to pay. The balance therefore
        // drops by 950 to 49,050.00, which the last line waits for.
        assertEquals("50.00元", ((SuperTextView) confirm.findViewById(R.id.sale_money_tv)).getRightString());
        assertEquals("950.00元", ((SuperTextView) confirm.findViewById(R.id.pay_money_tv)).getRightString());
        pay(confirm, BackendServer.SEED_PAY_PWD);
        InvestResultActivity result = launch(started(InvestResultActivity.class));
        assertEquals("使用福利: 红包 ¥50", text(result, R.id.coupon_tv));
        buyScreen(1, "49,050.00");
    }

    @Test
    public void editingTheAmountDropsTheChosenCoupon() {
        RegularBuyActivity buy = buyScreen(1, "50,000.00");
        amount(buy, "2000");
        click(buy, R.id.select_sale_tv);
        Intent request = started(SelectSaleActivity.class);
        SelectSaleActivity select = launch(request);
        waitUntil("the usable coupons", () -> texts(select, R.id.money_tv).contains("¥20"));
        // Picks the ¥20 row by the position of its text among all coupon rows, not by a fixed
        // index.
        clickRow(views(select.getWindow().getDecorView(), R.id.money_tv).get(texts(select, R.id.money_tv).indexOf("¥20")));
        shadowOf(buy).receiveResult(request, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        waitUntil("the estimate with the cashback", () -> text(buy, R.id.tv_welfare).equals("福利收益: 20.00"));
        // Changing the amount to 3000 after choosing must clear the coupon. The welfare estimate
        // falls from 20.00 to 0.00, and the result screen reports no coupon used.
        amount(buy, "3000");
        waitUntil("the estimate without the coupon", () -> text(buy, R.id.tv_welfare).equals("福利收益: 0.00"));
        pay(confirm(buy), BackendServer.SEED_PAY_PWD);
        assertEquals("使用福利: 未使用", text(launch(started(InvestResultActivity.class)), R.id.coupon_tv));
    }

    @Test
    public void decimalAmountsAreEstimatedAndOtherTextIsRefused() {
        RegularBuyActivity buy = buyScreen(1, "50,000.00");
        // An amount typed with a comma, "1,000", is refused: clicking buy only toasts a request to
        // enter an amount.
        amount(buy, "1,000");
        click(buy, R.id.buy_tv);
        assertEquals("请输入投资金额", ShadowToast.getTextOfLatestToast());
        // A two-decimal amount is accepted and appears on the sheet as 1,000.15元.
        amount(buy, "1000.15");
        assertEquals("1,000.15元", ((SuperTextView) confirm(buy).findViewById(R.id.buy_money_tv)).getRightString());
    }

    @Test
    public void aCouponRowReboundBeforeItsQuotaAnswersKeepsItsDate() {
        // Uses a bare Activity as host and binds one SaleViewHolder twice: first a type 521 coupon
        // with no rule, then a type 501 coupon with a rule and an end time.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SaleViewHolder row = new SaleViewHolder(new FrameLayout(host), R.layout.item_sale, host);
        row.setData(new Gson().fromJson("{\"CouponType\":521,\"State\":1301}", Sale.class));
        row.setData(new Gson().fromJson("{\"CouponType\":501,\"State\":1301,\"CouponRule\":\"{}\",\"EndTime\":\"2030-01-01 00:00:00\"}", Sale.class));
        // Idling lets the row's request start, so its loading dialog is the latest dialog. Once
        // that dialog closes, the row must still show the second coupon's validity text and not
        // anything left from the first binding.
        idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil("the quota", () -> !loading.isShowing());
        assertEquals("有效期2030-01-01", ((TextView) row.itemView.findViewById(R.id.time_tv)).getText().toString());
    }

    @Test
    public void wrongPayPasswordIsRefused() {
        RegularBuyActivity buy = buyScreen(1, "50,000.00");
        amount(buy, "1000");
        // A wrong password shows the server's error in NetTools' dialog and starts no activity.
        // The balance stays at 50,000.00, which the last line checks.
        pay(confirm(buy), "654321");
        assertEquals("支付密码错误", errorShown());
        assertNull(TestSupport.nextStarted());
        buyScreen(1, "50,000.00");
    }

    @Test
    public void amountOverTheBalanceIsRefused() {
        // Tries 60000 on product 3, which is more than the 50,000.00 balance. Confirming toasts
        // the shortfall, and the latest dialog has no pay-password field, so no password is asked
        // for.
        RegularBuyActivity buy = buyScreen(3, "50,000.00");
        amount(buy, "60000");
        confirm(buy).findViewById(R.id.buy_confirm_btn).performClick();
        idle();
        assertEquals("您的余额不足,请充值再购买", ShadowToast.getTextOfLatestToast());
        assertNull("no pay password asked", ShadowDialog.getLatestDialog().findViewById(R.id.pay_password_pi));
    }

    /**
     * Opens a product by its id extra, passed as a string. It waits for the server's data,
     * recognised by the name ending in "NO." plus the id, e.g. "新手专享NO.1" for 1.
     */
    private static RegularInfoActivity info(long id) {
        RegularInfoActivity info = launch(new Intent(RuntimeEnvironment.getApplication(), RegularInfoActivity.class).putExtra("id", String.valueOf(id)));
        waitUntil("the product", () -> text(info, R.id.regular_name_tv).endsWith("NO." + id));
        return info;
    }

    /** The buy screen of a product, once it shows the product and that balance. */
    private static RegularBuyActivity buyScreen(long id, String balance) {
        // Uses the same name wait as info, and also waits for the balance text to contain the
        // value plus " 元", e.g. "49,000.00 元". Every caller therefore also checks the balance.
        RegularBuyActivity buy = launch(new Intent(RuntimeEnvironment.getApplication(), RegularBuyActivity.class).putExtra("id", String.valueOf(id)));
        waitUntil("the product and the balance " + balance, () -> text(buy, R.id.regular_name_tv).endsWith("NO." + id)
                && text(buy, R.id.balance_tv).contains(balance + " 元"));
        return buy;
    }

    /**
     * The estimate and coupon checks above react to this text change alone; nothing is clicked.
     */
    private static void amount(RegularBuyActivity buy, String yuan) {
        ((EditText) buy.findViewById(R.id.buy_money_et)).setText(yuan);
    }

    /**
     * Idles after the click so that the work it posts, such as a toast or a started activity, has
     * run before the caller checks it.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** 立即投资: the confirm sheet of the server's estimate. */
    private static Dialog confirm(RegularBuyActivity buy) {
        // Waits for the sheet instead of taking the latest dialog at once, because the sheet
        // appears some time after the click.
        click(buy, R.id.buy_tv);
        return dialogWith(R.id.buy_confirm_btn);
    }

    /** 确认 on the sheet, then the six digits of the pay password. */
    private static void pay(Dialog confirm, String pwd) {
        // No click follows the typed password. The tests then wait for the result screen or the
        // error, so filling the field is what submits the payment.
        confirm.findViewById(R.id.buy_confirm_btn).performClick();
        ((EditText) dialogWith(R.id.pay_password_pi).findViewById(R.id.pay_password_pi)).setText(pwd);
    }
}
