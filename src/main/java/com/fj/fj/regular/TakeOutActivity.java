/*
 * Withdrawal screen: onCreate asks the server for the available balance and the bound bank card,
 * and a submit click turns the typed amount into hundredths, fetches the fee and arrival figures,
 * then opens a bottom password dialog. Amounts travel as longs with two implied decimals, so
 * available and number hold hundredths and become text through BigDecimal or StringTools. The
 * submit click sets the number field and onPasswordInput reads it later, so the fee request must
 * run before a password can submit.
 */
package com.fj.fj.regular;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ethanco.lib.PasswordInput;
import com.fj.fj.R;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.Balance;
import com.fj.fj.bean.BankCard;
import com.fj.fj.bean.WithdrawInfoBean;
import com.fj.fj.tools.BankTools;
import com.fj.fj.tools.NetTools;
import com.fj.fj.tools.StringTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现: the balance and bound card, an amount of at most two decimals, the server's fee figures,
 * then the pay password submits the withdrawal.
 */
public class TakeOutActivity extends BaseActivity implements View.OnClickListener {
    private EditText amountEt;
    private TextView balanceTv, bankNameTv, cardTv, infoTv;
    private ImageView bankIv;
    private Dialog payDialog;
    /**
     * Balance in hundredths, as returned by Balance.getNumber; the all button shows it with two
     * decimals, e.g. 12345 becomes "123.45".
     */
    private long available;
    /**
     * Amount being withdrawn, in hundredths; each submit click sets it, and it is sent again
     * together with the pay password.
     */
    private long number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_take_out);
        amountEt = findViewById(R.id.amount_et);
        balanceTv = findViewById(R.id.balance_tv);
        bankNameTv = findViewById(R.id.bank_name_tv);
        cardTv = findViewById(R.id.card_tv);
        infoTv = findViewById(R.id.info_tv);
        bankIv = findViewById(R.id.bank_iv);
        for (int viewId : new int[]{R.id.back_rv, R.id.record_tv, R.id.all_tv, R.id.take_out_btn}) {
            findViewById(viewId).setOnClickListener(this);
        }
        // Every edit passes through filterAmount, so the field can't hold a leading dot or a third
        // decimal.
        amountEt.setFilters(new InputFilter[]{new AmountInputFilter()});
        // Each request's handler is built with this activity, and neither request waits for the
        // other.
        NetTools.connect("assets/getsum", this, new JSONObject(), new BalanceResponseHandler(this));
        NetTools.connect("users/getbankcard", this, new JSONObject(), new BankCardResponseHandler(this));
    }

    /**
     * Refuses an edit that would start the amount with "." or give it more than two decimals.
     */
    static CharSequence filterAmount(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the text as it would read after the edit, replacing dest's range dstart..dend
        // with the new characters, so deletions and pastes are checked too.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // Worked cases: "12.34" has its dot at 2 and length 5, and 5 − 2 = 3, so it is accepted;
        // "12.345" gives 4 and is refused; ".5" has its dot at 0 and is refused. Returning ""
        // drops the edit, and null keeps it as typed.
        if (dot == 0 || (dot > 0 && result.length() - dot > 3)) {
            return "";
        }
        return null;
    }

    void showBalance(String s) {
        Balance balance = new Gson().fromJson(s, Balance.class);
        available = balance.getNumber();
        balanceTv.setText("可用余额: " + StringTools.number2money(available) + " 元");
    }

    void showBankCard(String s) {
        List<BankCard> cards = new Gson().fromJson(s, new TypeToken<List<BankCard>>() {
        }.getType());
        // A missing or empty list only shows the unbound notice and leaves the other card views as
        // laid out.
        if (cards == null || cards.isEmpty()) {
            bankNameTv.setText("未绑定银行卡");
            return;
        }
        // Only the first card in the list is shown.
        BankCard card = cards.get(0);
        // A zero resource id means BankTools has no icon for that bank code, so the layout's image
        // stays.
        if (BankTools.getBankIcon(card.getBankCode()) != 0) {
            bankIv.setImageResource(BankTools.getBankIcon(card.getBankCode()));
        }
        bankNameTv.setText(card.getBankName());
        cardTv.setText(StringTools.starFormat(4, card.getCard().length() - 5, card.getCard()));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back_rv) {
            finish();
        } else if (viewId == R.id.record_tv) {
            startActivity(new Intent(this, TakeOutRecordActivity.class));
        } else if (viewId == R.id.all_tv) {
            // valueOf with scale 2 reads available as hundredths, giving plain text with exactly
            // two decimals, which the input filter accepts.
            amountEt.setText(BigDecimal.valueOf(available, 2).toPlainString());
        } else if (viewId == R.id.take_out_btn) {
            if (TextUtils.isEmpty(amountEt.getText().toString())) {
                ToastUtils.showShort("请输入提现金额");
                return;
            }
            // movePointRight(2) turns the typed text into hundredths, e.g. "123.4" becomes 12340;
            // the filter has already limited it to two decimals.
            number = new BigDecimal(amountEt.getText().toString()).movePointRight(2).longValue();
            JSONObject params = new JSONObject();
            try {
                params.put("Number", number);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply opens the password dialog, and number stays set for onPasswordInput.
            NetTools.connect("/withdraw/getwithdrawinfo", this, params, s -> showWithdrawInfo(s));
        }
    }

    private void showWithdrawInfo(String s) {
        WithdrawInfoBean info = new Gson().fromJson(s, WithdrawInfoBean.class);
        infoTv.setText("手续费: " + StringTools.number2money(info.getServiceNumber()) + " 元, 实际到账: " + StringTools.number2money(info.getArrivalNumber()) + " 元");
        // Each fee reply builds a new dialog and replaces the previous payDialog reference.
        payDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null);
        payDialog.setContentView(contentView);
        // Read after setContentView, because a view inflated with a null parent has no
        // LayoutParams until the dialog's window attaches it; the width is then widened to the
        // full screen.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        payDialog.getWindow().setGravity(Gravity.BOTTOM);
        PasswordInput passwordInput = payDialog.findViewById(R.id.pay_password_pi);
        payDialog.findViewById(R.id.close_rl).setOnClickListener(new PayCloseClickListener(this));
        passwordInput.setTextLenChangeListener(new PasswordLengthListener(this));
        payDialog.show();
    }

    void onPayClose(View view) {
        payDialog.dismiss();
    }

    void onPasswordInput(CharSequence pwd, int len) {
        // Acts only once the sixth digit is entered; shorter lengths do nothing.
        if (len == 6) {
            // The dialog closes before the request starts, and the activity finishes only when the
            // submit reply arrives.
            payDialog.dismiss();
            JSONObject params = new JSONObject();
            try {
                params.put("Number", number).put("PayPwd", String.valueOf(pwd));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NetTools.connect("/withdraw/submitwithpwd", this, params, s -> {
                ToastUtils.showShort("提现申请已提交");
                finish();
            });
        }
    }
}
