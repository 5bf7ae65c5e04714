/*
 * Account tab that shows either a logged-in panel with balance figures or a login prompt,
 * depending on App.user. On each onResume it picks the panel. When logged in, it also requests the
 * balance from assets/getsum and the coupon marker from coupon/getusercouponredpoint. Their
 * replies fill the figure views and the sale icon. Bound rows open their screens only while a user
 * is set; otherwise they show a toast and open the phone entry screen. Logout asks for
 * confirmation, posts users/logout, then clears App.user and the "user" preferences.
 */
package com.fj.fj.mine;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fj.fj.R;
import com.fj.fj.base.App;
import com.fj.fj.bean.Balance;
import com.fj.fj.dialog.NormalDialog;
import com.fj.fj.home.WebViewActivity;
import com.fj.fj.regular.TakeInActivity;
import com.fj.fj.regular.TakeOutActivity;
import com.fj.fj.tools.NetTools;
import com.fj.fj.tools.StringTools;
import com.google.gson.Gson;

import org.json.JSONObject;

public class MineFragment extends Fragment {


    @BindView(R.id.take_in_btn)
    ImageView takeInBtn;
    @BindView(R.id.take_out_btn)
    ImageView takeOutBtn;
    @BindView(R.id.img_notice)
    ImageButton notice;
    @BindView(R.id.user_logd_ll)
    RelativeLayout userLogdLl;
    @BindView(R.id.user_no_log_rl)
    RelativeLayout userNoLogRl;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.all_profit_tv)
    TextView allProfitTv;
    @BindView(R.id.asset_tv)
    TextView assetTv;
    @BindView(R.id.logout_tv)
    LinearLayout logoutTv;
    @BindView(R.id.balance_ll)
    LinearLayout balanceLl;
    @BindView(R.id.fund_details_ll)
    RelativeLayout fundDetailsLl;
    @BindView(R.id.invest_record_ll)
    RelativeLayout investRecordLl;
    @BindView(R.id.payment_ll)
    RelativeLayout paymentLl;
    @BindView(R.id.my_sale_ll)
    RelativeLayout mySaleLl;
    @BindView(R.id.set_ll)
    RelativeLayout setLl;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.sale_iv)
    ImageView saleIv;
    @BindView(R.id.wait_get_tv)
    TextView waitGetTv;
    /**
     * Root of the inflated layout; the bound fields point into it.
     */
    private View view;
    /**
     * A new dialog is made on each logout call; onCancelClick, onConfirmClick and onLogoutResult
     * use it, so they rely on logout having run first.
     */
    private NormalDialog normalDialog;

    public MineFragment() {
    }

    private void init() {
        // Wired by hand, outside onViewClicked, so it skips the App.user check and opens the phone
        // entry screen when no user is set.
        loginBtn.setOnClickListener(new MineFragmentLoginClickListener(this));
    }

    void onLoginClick(View v) {
        startActivity(new Intent(getActivity(), PhoneActivity.class));
    }

    private void logout() {
        normalDialog = new NormalDialog(getActivity(), R.style.dialog);
        // Back press and outside touches are both turned off, so the dialog closes only through
        // its buttons or the logout reply.
        normalDialog.setCanceledOnTouchOutside(false);
        TextView infoTv = normalDialog.findViewById(R.id.info_tv);
        // These text views come from the dialog's own layout; their texts and listeners are set
        // after show.
        TextView cancelTv = normalDialog.findViewById(R.id.cancel_tv);
        TextView sureTv = normalDialog.findViewById(R.id.sure_tv);
        normalDialog.setCancelable(false);
        normalDialog.setCanceledOnTouchOutside(false);
        normalDialog.show();
        infoTv.setText("您确定要退出登录吗?");
        sureTv.setText("退出登录");
        cancelTv.setText("取消");
        cancelTv.setOnClickListener(new MineFragmentCancelClickListener(this));
        sureTv.setOnClickListener(new MineFragmentConfirmClickListener(this));
    }

    void onCancelClick(View v) {
        normalDialog.dismiss();
    }

    void onConfirmClick(View v) {
        // The dialog is not dismissed here; onLogoutResult dismisses it.
        NetTools.connect("users/logout", getActivity(), new JSONObject(), new MineFragmentLogoutJudgeCode(this));
    }

    /**
     * Clears the shared user and every key in the "user" preferences, including the token. Since
     * App.user is then null, the logged-out panel shows and the balance text becomes 0.00. The
     * coupon marker is still requested afterwards.
     */
    void onLogoutResult(String data) {
        normalDialog.dismiss();
        App.user = null;
        SPUtils.getInstance("user").clear();
        if (App.user != null) {
            userLogdLl.setVisibility(View.VISIBLE);
            userNoLogRl.setVisibility(View.GONE);
            logoutTv.setVisibility(View.VISIBLE);
            getUserBalance();
        } else {
            userLogdLl.setVisibility(View.GONE);
            userNoLogRl.setVisibility(View.VISIBLE);
            logoutTv.setVisibility(View.GONE);
            balanceTv.setText("0.00");
        }
        getSaleStatus();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Fills the fields from the inflated root before onActivityCreated calls init, which needs
        // loginBtn.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so the panel and figures are refreshed after login
        // or after any screen opened from here closes.
        if (App.user != null) {
            userLogdLl.setVisibility(View.VISIBLE);
            userNoLogRl.setVisibility(View.GONE);
            logoutTv.setVisibility(View.VISIBLE);
            getUserBalance();
            getSaleStatus();
        } else {
            userLogdLl.setVisibility(View.GONE);
            userNoLogRl.setVisibility(View.VISIBLE);
            logoutTv.setVisibility(View.GONE);
            // Logged out, nothing is requested; only balanceTv is reset, and the other figure
            // views keep their text.
            balanceTv.setText("0.00");
        }
    }

    @OnClick({R.id.take_in_btn, R.id.img_notice, R.id.take_out_btn, R.id.balance_ll, R.id.fund_details_ll, R.id.invest_record_ll, R.id.logout_tv,
            R.id.payment_ll, R.id.my_sale_ll, R.id.set_ll, R.id.about_us, R.id.advice_feedback})
    public void onViewClicked(View view) {
        // This check covers every bound id, including about_us and advice_feedback, so none of
        // them open while logged out.
        if (App.user != null) {
            switch (view.getId()) {
                case R.id.take_in_btn:
                    startActivity(new Intent(getActivity(), TakeInActivity.class));
                    break;
                case R.id.take_out_btn:
                    startActivity(new Intent(getActivity(), TakeOutActivity.class));
                    break;
                case R.id.img_notice:
                    // The page path comes from App.urlBean; this call passes an empty title and an
                    // extra true argument, unlike the about call.
                    WebViewActivity.goHtml5Activity(getActivity(), "https://m.portal.example" + App.urlBean.getMessageList(), "", true);
                    break;
                case R.id.balance_ll:
                    // balance_ll and fund_details_ll both open BalanceActivity.
                    startActivity(new Intent(getActivity(), BalanceActivity.class));
                    break;
                case R.id.fund_details_ll:
                    startActivity(new Intent(getActivity(), BalanceActivity.class));
                    break;
                case R.id.invest_record_ll:
                    startActivity(new Intent(getActivity(), InvestRecordActivity.class));
                    break;
                case R.id.payment_ll:
                    startActivity(new Intent(getActivity(), PaymentActivity.class));
                    break;
                case R.id.my_sale_ll:
                    startActivity(new Intent(getActivity(), SaleActivity.class));
                    break;
                case R.id.set_ll:
                    startActivity(new Intent(getActivity(), SetActivity.class));
                    break;
                case R.id.about_us:
                    WebViewActivity.goHtml5Activity(getActivity(), "https://m.portal.example" + App.urlBean.getAboutUs(), "关于我们");
                    break;
                case R.id.advice_feedback:
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                    break;
                case R.id.logout_tv:
                    logout();
                    break;
            }
        } else {
            ToastUtils.showShort("请先登录");
            startActivity(new Intent(getActivity(), PhoneActivity.class));
        }
    }

    private void getUserBalance() {
        NetTools.connect("assets/getsum", getActivity(), new JSONObject(), new MineFragmentBalanceJudgeCode(this));
    }

    /**
     * The pending figure is drawNumber minus number: for drawNumber 1500 and number 1200 it shows
     * 300, formatted by number2money. phoneTv shows the nickname, so App.user must still be set
     * when this runs.
     */
    void onBalanceResult(String data) {
        Balance balance = new Gson().fromJson(data, Balance.class);
        assetTv.setText(StringTools.number2money(balance.getDrawNumber()));
        allProfitTv.setText(StringTools.number2money(balance.getHistoryNumber()));
        balanceTv.setText(StringTools.number2money(balance.getNumber()));
        waitGetTv.setText(StringTools.number2money(balance.getDrawNumber() - balance.getNumber()));
        phoneTv.setText(App.user.getNickName());
    }

    private void getSaleStatus() {
        NetTools.connect("coupon/getusercouponredpoint", getActivity(), new JSONObject(), new MineFragmentSaleStatusJudgeCode(this));
    }

    /**
     * Boolean.valueOf is true only for the text true in any letter case and false for anything
     * else, including null. A false reply shows cdddoupon_icon and a true reply shows
     * nocdddoupon_icon.
     */
    void onSaleStatusResult(String data) {
        if (!Boolean.valueOf(data)) {
            saleIv.setBackgroundResource(R.mipmap.cdddoupon_icon);
        } else {
            saleIv.setBackgroundResource(R.mipmap.nocdddoupon_icon);
        }
    }
}
