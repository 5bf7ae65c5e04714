/*
 * Tops up the account by bank card. onCreate prepares the FyPay component and asks for the bound
 * cards, and the first card is shown with its bank icon, masked number and limits. The charge
 * button sends the entered amount to the FUYOUPAY endpoint, and the reply fills the merchant
 * bundle that is handed to FyPay.pay. The payment component then reports back through this
 * activity's FyPayCallBack methods, which show its message in the result text.
 */
package com.fj.fj.regular;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.fj.fj.R;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.BankCard;
import com.fj.fj.bean.Fuyou;
import com.fj.fj.tools.BankTools;
import com.fj.fj.tools.NetTools;
import com.fj.fj.tools.StringTools;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.talvatia.pay.FyPay;
import com.talvatia.pay.FyPayCallBack;
import com.talvatia.pay.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 充值：显示绑定的银行卡，输入金额，向服务器取支付数据后由富友 SDK 完成银行卡支付
 */
public class TakeInActivity extends BaseActivity implements View.OnClickListener, FyPayCallBack {
    private ImageView bankIv;
    private TextView bankNameTv;
    private TextView cardTv;
    private TextView limitTv;
    private EditText amountEt;
    private TextView resultTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_take_in);
        findViewById(R.id.back_rv).setOnClickListener(this);
        findViewById(R.id.record_tv).setOnClickListener(this);
        findViewById(R.id.take_in_btn).setOnClickListener(this);
        bankIv = findViewById(R.id.bank_iv);
        bankNameTv = findViewById(R.id.bank_name_tv);
        cardTv = findViewById(R.id.card_tv);
        limitTv = findViewById(R.id.limit_tv);
        amountEt = findViewById(R.id.amount_et);
        resultTv = findViewById(R.id.result_tv);
        //安装或更新支付页面
        FyPay.init(this);
        NetTools.connect(NetTools.BANK_CARD, this, new JSONObject(), new TakeInBankCardListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rv:
                finish();
                break;
            case R.id.record_tv:
                startActivity(new Intent(this, TakeInRecordActivity.class));
                break;
            case R.id.take_in_btn:
                getPayData();
                break;
        }
    }

    void showBankCard(String result) {
        Gson gson = new Gson();
        // The reply is parsed into a JsonArray first and then converted to BankCard items. Only
        // the first card is shown, and an empty list leaves the card views as laid out.
        List<BankCard> list = gson.fromJson(gson.fromJson(result, JsonArray.class), new TypeToken<List<BankCard>>() {
        }.getType());
        if (list.isEmpty()) {
            return;
        }
        BankCard card = list.get(0);
        bankIv.setBackgroundResource(BankTools.getBankIcon(card.getBankCode()));
        bankNameTv.setText(card.getBankName());
        // starFormat masks characters 6 to 13 of the card number, and BankNumFormat then groups
        // the result.
        cardTv.setText(StringTools.BankNumFormat(StringTools.starFormat(6, 13, card.getCard())));
        limitTv.setText("单笔限额" + card.getSingleLimit() + ",单日限额" + card.getDayLimit());
    }

    private void getPayData() {
        // Trimmed, so input made only of spaces counts as empty. Only emptiness is checked here
        // before the text goes through money2number as Number.
        String amount = amountEt.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showShort("请输入充值金额");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("Number", StringTools.money2number(amount));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetTools.connect(NetTools.FUYOUPAY, this, params, new TakeInPayDataListener(this));
    }

    /**
     * 服务器给的商户数据交给富友 SDK 支付
     */
    void startPay(String result) {
        // Each field of the server reply maps one-to-one onto an AppConfig key, including the
        // signature, so the payment component receives what the server produced and nothing is
        // computed on the device.
        Fuyou fuyou = new Gson().fromJson(result, Fuyou.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConfig.MCHNT_SDK_VERSION, fuyou.getVERSION());
        bundle.putString(AppConfig.MCHNT_CD, fuyou.getMCHNTCD());
        bundle.putString(AppConfig.MCHNT_ORDER_ID, fuyou.getMCHNTORDERID());
        bundle.putString(AppConfig.MCHNT_USER_ID, fuyou.getUSERID());
        bundle.putString(AppConfig.MCHNT_AMT, fuyou.getAMT());
        bundle.putString(AppConfig.MCHNT_SDK_TYPE, fuyou.getTYPE());
        bundle.putString(AppConfig.MCHNT_BANK_NUMBER, fuyou.getBANKCARD());
        bundle.putString(AppConfig.MCHNT_BACK_URL, fuyou.getBACKURL());
        bundle.putString(AppConfig.MCHNT_USER_NAME, fuyou.getNAME());
        bundle.putString(AppConfig.MCHNT_USER_IDNU, fuyou.getIDNO());
        bundle.putString(AppConfig.MCHNT_USER_IDCARD_TYPE, fuyou.getIDTYPE());
        bundle.putString(AppConfig.MCHNT_SDK_SIGNTP, fuyou.getSIGNTP());
        bundle.putString(AppConfig.MCHNT_SIGN_KEY, fuyou.getSIGN());
        // Only the update status gets a toast here.
        if (FyPay.pay(this, bundle, this) == FyPay.PAY_STATUS_UPDATE) {
            ToastUtils.showShort("支付组件更新中,请稍候再试");
        }
    }

    @Override
    public void onPayComplete(String code, String stateMsg, Bundle bundle) {
        // The state message is shown as it is. code and bundle are not read, so the screen does
        // not itself tell success from failure.
        resultTv.setText(stateMsg);
    }

    @Override
    public void onPayBackMessage(String message) {
        resultTv.setText(message);
    }
}
