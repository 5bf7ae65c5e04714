/*
 * Shows one regular product. onCreate parses the "id" extra as a long BidId and asks bids/getbid
 * for it; showRegularInfo then fills in the name, rate, term, minimum, remaining and total
 * amounts, repayment type and the share already sold. The info, image, risk and record links open
 * WebViewActivity with a "head" key and the same id. Buying requires a logged-in App.user,
 * otherwise the user is sent to PhoneActivity, and it also needs the product to have loaded.
 */
package com.fj.fj.regular;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.fj.fj.R;
import com.fj.fj.base.App;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.Regular;
import com.fj.fj.home.WebViewActivity;
import com.fj.fj.mine.PhoneActivity;
import com.fj.fj.tools.NetTools;
import com.fj.fj.tools.StringTools;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目详情: shows one product of bids/getbid, opens its web pages and leads to RegularBuyActivity.
 */
public class RegularInfoActivity extends BaseActivity implements View.OnClickListener {
    private TextView nameTv, rateTv, daysTv, minTv, remainTv, repaymentTv, progressTv;
    private ProgressBar progressPro;
    private Button buyBtn;
    private String id;
    /**
     * Null until the reply arrives; the buy branch checks it, so a tap before loading does
     * nothing.
     */
    private Regular regular;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_regular_info);
        nameTv = findViewById(R.id.regular_name_tv);
        rateTv = findViewById(R.id.rate_tv);
        daysTv = findViewById(R.id.days_tv);
        minTv = findViewById(R.id.min_tv);
        remainTv = findViewById(R.id.remain_tv);
        repaymentTv = findViewById(R.id.repayment_tv);
        progressTv = findViewById(R.id.progress_tv);
        progressPro = findViewById(R.id.progress_pro);
        buyBtn = findViewById(R.id.buy_btn);
        for (int viewId : new int[]{R.id.back_rv, R.id.info_tv, R.id.img_tv, R.id.risk_tv, R.id.record_tv, R.id.buy_btn}) {
            findViewById(viewId).setOnClickListener(this);
        }
        // The extra must be a decimal long. Otherwise Long.valueOf throws NumberFormatException,
        // which the JSONException catch below does not handle.
        id = getIntent().getStringExtra("id");
        JSONObject params = new JSONObject();
        try {
            params.put("BidId", Long.valueOf(id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetTools.connect("bids/getbid", this, params, new RegularInfoJudgeListener(this));
    }

    void showRegularInfo(String s) {
        regular = new Gson().fromJson(s, Regular.class);
        if (regular == null)
            return;
        nameTv.setText(regular.getBidName() + " NO." + regular.getId());
        // When the raise formats to "0.0", only the base rate is shown; otherwise both appear as
        // base%+raise%.
        if (StringTools.rateFormat(regular.getBidRateRaise()).equals("0.0")) {
            rateTv.setText(StringTools.rateFormat(regular.getBidRateBase()) + "%");
        } else {
            rateTv.setText(StringTools.rateFormat(regular.getBidRateBase()) + "%+" + StringTools.rateFormat(regular.getBidRateRaise()) + "%");
        }
        daysTv.setText(regular.getDaysLimit() + "天");
        minTv.setText(StringTools.number2money(regular.getMinNumber()) + "元起投");
        remainTv.setText("剩余可投 " + StringTools.number2money(regular.getRemainNumber()) + "元 / 总额 " + StringTools.money2wan(regular.getTotalNumber() / 100) + "元");
        repaymentTv.setText(StringTools.getRepaymentType(regular.getBidType()));
        // Percent sold, with integer division rounding down: a total of 10000 and 2500 remaining
        // give 7500*100/10000 = 75. A total of zero gives 0 instead of dividing by zero.
        int progress = regular.getTotalNumber() > 0 ? (int) ((regular.getTotalNumber() - regular.getRemainNumber()) * 100 / regular.getTotalNumber()) : 0;
        progressPro.setProgress(progress);
        progressTv.setText(progress + "%");
        // With nothing remaining, the button is disabled and reads 已售罄.
        buyBtn.setEnabled(regular.getRemainNumber() > 0);
        buyBtn.setText(regular.getRemainNumber() > 0 ? "立即投资" : "已售罄");
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back_rv) {
            finish();
        } else if (viewId == R.id.info_tv) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("head", "info").putExtra("id", id));
        } else if (viewId == R.id.img_tv) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("head", "img").putExtra("id", id));
        } else if (viewId == R.id.risk_tv) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("head", "risk").putExtra("id", id));
        } else if (viewId == R.id.record_tv) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("head", "record").putExtra("id", id));
        } else if (viewId == R.id.buy_btn) {
            // The login check relies on the shared App.user, which RegisterActivity's user-info
            // callback is one place to set.
            if (App.user == null) {
                ToastUtils.showShort("请先登录");
                startActivity(new Intent(this, PhoneActivity.class));
            } else if (regular != null) {
                startActivity(new Intent(this, RegularBuyActivity.class).putExtra("id", String.valueOf(regular.getId())));
            }
        }
    }
}
