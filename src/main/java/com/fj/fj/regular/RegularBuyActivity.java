/*
 * Runs the purchase of one regular product. On create it loads the product named by the "id" extra
 * and the user's balance. It then asks the server for earnings estimates whenever the amount text
 * or the chosen coupon changes. A buy click must first pass the login, real-name, bank-card and
 * pay-password checks on App.user. It then asks the server for the confirm figures, shows them in
 * a bottom sheet, then shows a six-digit password sheet, submits the purchase and opens the result
 * screen. The fields regular, balance and the coupon fields saleId, couponName, couponType and
 * cash are shared across these steps; the text watcher clears the coupon fields and
 * onActivityResult fills them.
 */
package com.fj.fj.regular;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ethanco.lib.PasswordInput;
import com.fj.fj.R;
import com.fj.fj.base.App;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.Balance;
import com.fj.fj.bean.Regular;
import com.fj.fj.bean.RegularConfirm;
import com.fj.fj.bean.UserTagBean;
import com.fj.fj.bean.WillGet;
import com.fj.fj.mine.BindCardActivity;
import com.fj.fj.mine.PhoneActivity;
import com.fj.fj.mine.RealnameActivity;
import com.fj.fj.mine.SetPayPasswordActivity;
import com.fj.fj.tools.NetTools;
import com.fj.fj.tools.StringTools;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RegularBuyActivity extends BaseActivity {
    private static final String TAG = "RegularBuyActivity";
    @BindView(R.id.will_profit_tv)
    TextView willProfitTv;
    @BindView(R.id.start_money_tv)
    SuperTextView startMoneyTv;
    @BindView(R.id.buy_money_et)
    EditText buyMoneyEt;
    @BindView(R.id.rate_tv)
    SuperTextView rateTv;
    @BindView(R.id.can_buy_tv)
    SuperTextView canBuyTv;
    @BindView(R.id.take_in_btn)
    TextView takeInBtn;
    @BindView(R.id.tv_welfare)
    TextView welfareEarning;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.regular_name_tv)
    TextView regularNameTv;
    @BindView(R.id.back_rv)
    RelativeLayout backRv;
    @BindView(R.id.select_sale_tv)
    SuperTextView selectSaleTv;
    @BindView(R.id.buy_tv)
    TextView buyTv;
    /**
     * Filled by showBalance from the assets/getsum reply and read by onConfirmBuy.
     */
    private Balance balance;


    /**
     * Links the coupon picker started in onViewClicked to the result handled in onActivityResult.
     */
    private int REQUEST_CODE = 10;
    /**
     * Sent as UserCouponId by the estimate, confirm and pay requests; 0 is the value while no
     * coupon is picked, and every edit of the amount puts it back to 0.
     */
    private int saleId = 0;//优惠券id
    private String couponName = "";//优惠券名
    /**
     * When this is 521, getWillProfit shows cash as the welfare earnings instead of the server's
     * extra figure.
     */
    private int couponType;//优惠券类型
    private Regular regular;
    private String productName = "";
    /**
     * The coupon_cash extra from the picker, formatted with number2money like the server's
     * numbers.
     */
    private int cash;
    /**
     * Posts the product id as BidId to bids/getbid.
     */
    private void getRegularInfo(Long id) {
        JSONObject params = new JSONObject();
        try {
            params.put("BidId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback sets regular, and getWillProfit, confirmInfo and pay all return early while
        // it is still null.
        NetTools.connect("bids/getbid", this, params, new RegularBuyInfoListener(this));
    }

    /**
     * Refreshes the three flags on App.user that onViewClicked checks before any purchase step; a
     * blank reply, a null parse or no logged-in user leaves them as they were.
     */
    private void getUserTag() {
        NetTools.connect("/users/gettags", this, new JSONObject(), s -> {
            if (TextUtils.isEmpty(s))
                return;
            UserTagBean bean = new Gson().fromJson(s, UserTagBean.class);
            if (App.user != null && bean != null) {
                App.user.setIsverify(bean.isIsverify());
                App.user.setHavebindcard(bean.isHavebindcard());
                App.user.setHavesetpaypwd(bean.isHavesetpaypwd());
            }
        });
    }

    private void init() {
        // The "id" extra must be a numeric string, because Long.valueOf throws
        // NumberFormatException for anything else, including null.
        getRegularInfo(Long.valueOf(getIntent().getStringExtra("id")));
        getBalance();
        selectSaleTv.setRightString("(请选择福利)");

        buyMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The picker is given the amount as "num", so a coupon belongs to that amount; any
                // edit drops the choice and resets its label.
                saleId = 0;
                couponName = "";
                couponType = 0;
                selectSaleTv.setRightString("(请选择福利)");
                // An empty field, or text that is no amount, shows zero for both earnings lines
                // without a request; only an amount is estimated.
                if (!isAmount(buyMoneyEt.getText().toString())) {
                    willProfitTv.setText(new SpanUtils()
                            .append("投资收益: ")
                            .setForegroundColor(Color.parseColor("#666666"))
                            .append("0.00")
                            .setForegroundColor(Color.parseColor("#FF462D"))
                            .create()
                    );
                    welfareEarning.setText(new SpanUtils()
                            .append("福利收益: ")
                            .setForegroundColor(Color.parseColor("#666666"))
                            .append("0.00")
                            .setForegroundColor(Color.parseColor("#FF462D"))
                            .create()
                    );
                } else {
                    // Only a fallback: the text was already found to be an amount here.
                    if (StringUtils.isEmpty(s))
                        s = "0";
                    // s holds the whole current text, not just the changed part, so this is the
                    // full amount.
                    getWillProfit(String.valueOf(s));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Estimates earnings for the given amount with the current saleId. It uses the request without
     * a progress dialog because it can run on each keystroke.
     */
    private void getWillProfit(String buyMoney) {
        JSONObject params = new JSONObject();
        if (regular == null)
            return;
        try {
            params.put("BidId", regular.getId());
            params.put("Number", StringTools.money2number(buyMoney));

            params.put("UserCouponId", saleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KLog.e(params.toString());
        NetTools.connectWithoutDialog("transaction/estbuybidnormal2", this, params, s -> {
            KLog.e(s);
            WillGet res = new Gson().fromJson(s, WillGet.class);
            // The label here is "预期收益", while the zero state written by the text watcher uses
            // "投资收益".
            willProfitTv.setText(new SpanUtils()
                    .append("预期收益: ")
                    .setForegroundColor(Color.parseColor("#666666"))
                    .append(StringTools.number2money(res.getBaseEarningsNumber()))
                    .setForegroundColor(Color.parseColor("#FF462D"))
                    .create()
            );
            // Example: with couponType 521 and cash 500, the welfare line shows number2money(500)
            // and ignores getExtraNumber.
            if (couponType != 521) {
                welfareEarning.setText(new SpanUtils()
                        .append("福利收益: ")
                        .setForegroundColor(Color.parseColor("#666666"))
                        .append(StringTools.number2money(res.getExtraNumber()))
                        .setForegroundColor(Color.parseColor("#FF462D"))
                        .create()
                );
            } else {
                welfareEarning.setText(new SpanUtils()
                        .append("福利收益: ")
                        .setForegroundColor(Color.parseColor("#666666"))
                        .append(StringTools.number2money(cash))
                        .setForegroundColor(Color.parseColor("#FF462D"))
                        .create()
                );
            }


        });
    }

    /**
     * Asks the server for the final amount and pay amount, then shows the confirm sheet; the
     * purchase itself comes later in pay.
     */
    private void confirmInfo() {
        JSONObject params = new JSONObject();
        if (regular == null)
            return;
        try {
            params.put("BidId", regular.getId())
                    .put("Number", StringTools.money2number(buyMoneyEt.getText().toString()))
                    .put("UserCouponId", saleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetTools.connect("transaction/estbuybidnormal2", this, params, new RegularBuyPriceListener(this));
    }

    /**
     * Posts to assets/getsum; the reply feeds balance, which gates onConfirmBuy.
     */
    private void getBalance() {
        NetTools.connect("assets/getsum", this, new JSONObject(), new RegularBuyBalanceListener(this));
    }

    /**
     * An amount in yuan as typed: digits with at most two decimals, e.g. "1000" or "1000.50". Other
     * text is refused before any request.
     */
    private static boolean isAmount(String text) {
        // matches needs the whole string to fit: "1000" and "1000.5" pass, while "", ".5", "1000."
        // and "1000.505" fail.
        return text.matches("\\d+(\\.\\d{1,2})?");
    }

    /**
     * Submits the purchase. The amount goes through money2number, as in the estimate requests.
     */
    private void pay(String pwd) {
        if (regular == null)
            return;
        JSONObject params = new JSONObject();
        try {
            params.put("Number", StringTools.money2number(buyMoneyEt.getText().toString()))
                    .put("PayPwd", pwd)
                    .put("BidId", regular.getId())
                    .put("UserCouponId", saleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetTools.connect("transaction/buybidnormal2", this, params, new RegularBuyResultListener(this));
    }


    static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * 底部弹窗--购买信息确认
     */
    void showBottomDialog(String s) {
        Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet to the full screen width; the BOTTOM gravity then pins it to the
        // bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.show();
        RelativeLayout offRL = bottomDialog.findViewById(R.id.off_rl);
        offRL.setOnClickListener(new RegularDialogDismissClickListener(bottomDialog));
        SuperTextView buyMoneySTV = bottomDialog.findViewById(R.id.buy_money_tv);
        SuperTextView saleMoneySTV = bottomDialog.findViewById(R.id.sale_money_tv);
        SuperTextView payMoneySTV = bottomDialog.findViewById(R.id.pay_money_tv);
        Button confirmBuy = bottomDialog.findViewById(R.id.buy_confirm_btn);
        RegularConfirm reg = new Gson().fromJson(s, RegularConfirm.class);
        buyMoneySTV.setRightString(StringTools.number2money(reg.getNumber()) + "元");
        saleMoneySTV.setRightString(StringTools.number2money(reg.getNumber() - reg.getPayNumber()) + "元");
        payMoneySTV.setRightString(StringTools.number2money(reg.getPayNumber()) + "元");
        // The confirm button gets the parsed figures and this sheet, so the later balance check
        // uses the same PayNumber that was shown.
        confirmBuy.setOnClickListener(new RegularBuyConfirmClickListener(this, reg, bottomDialog));

    }

    /**
     * Compares the raw PayNumber with the raw balance number, both as the server sent them. The
     * sheet is closed in both branches, so the user leaves it with either a toast or the password
     * sheet.
     */
    void onConfirmBuy(RegularConfirm reg, Dialog bottomDialog, View v) {
        // balance stays null until assets/getsum answers; until then only the server checks it. The
        // check is done only on this device; the server still runs the purchase.
        if (balance != null && reg.getPayNumber() > balance.getNumber()) {
            bottomDialog.dismiss();
            ToastUtils.showShort("您的余额不足,请充值再购买");
            return;
        } else {
            bottomDialog.dismiss();
            payDialogShow();
        }
    }


    @OnClick({R.id.back_rv, R.id.take_in_btn, R.id.select_sale_tv, R.id.buy_tv})
    public void onViewClicked(View view) {

        int viewId = view.getId();
        // With no user, every button except back goes to phone login.
        if (App.user == null && viewId != R.id.back_rv) {
            startActivity(new Intent(this, PhoneActivity.class));
            return;
        }
        // Set on every click that gets past the login check, back included.
        App.entranceType = 2;
        // Each check starts with viewId != back_rv, so a back click never reads App.user, which
        // may be null. The checks run in order (real name, then bank card, then pay password), and
        // only the first unmet one is reported.
        if (viewId != R.id.back_rv && !App.user.isIsverify()) {
            ToastUtils.showShort("您还未实名认证,请购买前先实名认证");
            startActivity(new Intent(this, RealnameActivity.class));
            return;
        }
        if (viewId != R.id.back_rv && !App.user.isHavebindcard()) {
            ToastUtils.showShort("您还未绑卡,请购买前先绑定银行卡");
            startActivity(new Intent(this, BindCardActivity.class));
            return;
        }
        if (viewId != R.id.back_rv && !App.user.isHavesetpaypwd()) {
            ToastUtils.showShort("您还未设置交易密码,请购买前先设置交易密码");
            startActivity(new Intent(this, SetPayPasswordActivity.class));
            return;
        }

        switch (viewId) {
            case R.id.back_rv:
                finish();
                break;
            case R.id.take_in_btn:
                startActivity(new Intent(this, TakeInActivity.class));
                break;
            // The picker needs a valid amount and a loaded product; while regular is null the
            // click does nothing.
            case R.id.select_sale_tv:
                //选择优惠券
                if (!isAmount(buyMoneyEt.getText().toString()))
                    ToastUtils.showShort("输入投资金额才能选择优惠券");
                else {
                    if (regular != null)
                        startActivityForResult(new Intent(this, SelectSaleActivity.class)
                                        .putExtra("num", buyMoneyEt.getText().toString())
                                        .putExtra("id", "" + regular.getId()),
                                REQUEST_CODE);
                }

                break;
            case R.id.buy_tv:
                if (!isAmount(buyMoneyEt.getText().toString()))
                    ToastUtils.showShort("请输入投资金额");
                else {
                    // Only an amount that passes isAmount reaches the server confirm request.
                    confirmInfo();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            saleId = data.getIntExtra("coupon_id", 0);
            selectSaleTv.setRightString(data.getStringExtra("coupon_type"));
            couponName = data.getStringExtra("coupon_type");
            couponType = data.getIntExtra("coupon_real_type", 0);
            cash = data.getIntExtra("coupon_cash", 0);
            // Estimates again with the new coupon; only reading the amount text, which does
            // not fire the text watcher.
            getWillProfit(buyMoneyEt.getText().toString().trim());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On Lollipop and later, content draws under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_regular_buy);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Keeps the parsed reply for onConfirmBuy, then shows the number with the fixed hint text
     * after it.
     */
    void showBalance(String s) {
        balance = new Gson().fromJson(s, Balance.class);
        balanceTv.setText(new SpanUtils()
                .append("可用余额: ")
                .setForegroundColor(Color.parseColor("#666666"))
                .append(StringTools.number2money(balance.getNumber()))
                .setForegroundColor(Color.parseColor("#333333"))
                .append(" 元")
                .setForegroundColor(Color.parseColor("#333333"))
                .append("(先充值再投资)")
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#999999"))
                .create()
        );
    }

    void showRegularInfo(String regularInfo) {
        // A null parse leaves regular null, so later estimate, confirm and pay calls keep
        // returning early.
        regular = new Gson().fromJson(regularInfo, Regular.class);
        if (regular == null)
            return;

        regularNameTv.setText(new SpanUtils()
                .append(regular.getBidName() + " ")
                .setForegroundColor(Color.parseColor("#333333"))
                .append("NO." + regular.getId())
                .setForegroundColor(Color.parseColor("#999999"))
                .create()
        );
        // Kept for toPayResult; unlike the title above, it has no space before "NO.".
        productName = regular.getBidName() + "NO." + regular.getId();
        canBuyTv.setRightString(StringTools.number2money(regular.getRemainNumber()) + "元");
        // startMoneyTv shows the term in days.
        startMoneyTv.setRightString(regular.getDaysLimit() + "天");
        // A raise that formats to "0.0" shows only the base rate. Otherwise both are shown: for
        // example, if rateFormat gives "8.0" and "0.5", the text is "8.0%+0.5%".
        if (StringTools.rateFormat(regular.getBidRateRaise()).equals("0.0")) {
            rateTv.setRightString(StringTools.rateFormat(regular.getBidRateBase()) + "%");
        } else {
            rateTv.setRightString(StringTools.rateFormat(regular.getBidRateBase())
                    + "%+" + StringTools.rateFormat(regular.getBidRateRaise()) + "%");
        }
        // User flags are refreshed only after the product reply has been parsed.
        getUserTag();


    }


    /**
     * 调起支付键盘
     */
    private void payDialogShow() {

        // Builds the password sheet the same way as the confirm sheet: full width and pinned to
        // the bottom.
        Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        PasswordInput passwordInput = bottomDialog.findViewById(R.id.pay_password_pi);
        passwordInput.setBoxRadius(0);
        passwordInput.setBoxMarge(12);
        RelativeLayout closeRL = bottomDialog.findViewById(R.id.close_rl);
        closeRL.setOnClickListener(new RegularDialogCloseListener(bottomDialog));

        //自动弹出键盘
        Timer timer = new Timer();
        // Waits 100 ms before asking for the soft keyboard, so the sheet shown below is up first.
        // The timer cancels itself after one run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) passwordInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(passwordInput, 0);
                timer.cancel();
            }
        }, 100);

        bottomDialog.show();
        //输入监听
        passwordInput.setTextLenChangeListener(new RegularBuyPasswordListener(this, bottomDialog));


    }

    /**
     * Inputs shorter than six are ignored. At six digits the sheet closes and the digits go
     * straight to pay, with no further confirmation.
     */
    void onPasswordInput(Dialog bottomDialog, CharSequence pwd, int len) {
        if (len == 6) {
            bottomDialog.dismiss();
            pay(String.valueOf(pwd));
        }
    }

    /**
     * Logs the raw reply, then leaves for the result screen.
     */
    void onPaySuccess(String s) {
        Log.i(TAG, "Pay: " + s);
        toPayResult();
    }

    private void toPayResult() {
        // Passes the name, the coupon label and the amount text as typed; finish removes this
        // screen from the back stack.
        InvestResultActivity.goPayResult(this, productName, couponName, buyMoneyEt.getText().toString());
        finish();
    }


    static void dismissDialogOnClick(Dialog bottomDialog) {
        bottomDialog.dismiss();
    }
}
