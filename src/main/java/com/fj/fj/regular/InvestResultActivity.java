/*
 * Shows the product, coupon and amount of a finished investment, all read from the extras that
 * goPayResult sets, and then returns to MainActivity on the tab chosen by the button pressed.
 */
package com.fj.fj.regular;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.fj.fj.R;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.home.MainActivity;

/**
 * 投资结果: what was bought, then back to MainActivity's regular (2) or mine (4) tab.
 */
public class InvestResultActivity extends BaseActivity {

    /**
     * The entry point for callers. The amount is a display string shown with a yuan suffix, and a
     * null or empty couponName shows as "未使用".
     */
    public static void goPayResult(Activity activity, String productName, String couponName, String amount) {
        activity.startActivity(new Intent(activity, InvestResultActivity.class)
                .putExtra("productName", productName)
                .putExtra("couponName", couponName)
                .putExtra("amount", amount));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, because a window feature can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_invest_result);
        String couponName = getIntent().getStringExtra("couponName");
        ((TextView) findViewById(R.id.product_tv)).setText("投资项目: " + getIntent().getStringExtra("productName"));
        ((TextView) findViewById(R.id.coupon_tv)).setText("使用福利: " + (TextUtils.isEmpty(couponName) ? "未使用" : couponName));
        ((TextView) findViewById(R.id.amount_tv)).setText("投资金额: " + getIntent().getStringExtra("amount") + "元");
        findViewById(R.id.back_rv).setOnClickListener(v -> finish());
        findViewById(R.id.continue_btn).setOnClickListener(v -> backToTab(2));
        findViewById(R.id.account_btn).setOnClickListener(v -> backToTab(4));
    }

    private void backToTab(int tabIndex) {
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is reused and the
        // screens above it are removed; that instance receives tabIndex through onNewIntent
        // instead of being recreated. This screen finishes as well.
        startActivity(new Intent(this, MainActivity.class).putExtra("tabIndex", tabIndex)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
