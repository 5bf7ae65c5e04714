/*
 * Binds a RecordInvest row: name with bid id, join date, amount in yuan and rate text. It also
 * gives the agreement button a new InvestRecordClickListener built from this holder and the
 * current item. openAgreement starts WebViewActivity with a "head" extra of "recordAgree" and the
 * purchase record id as an "id" string extra.
 */
package com.fj.fj.viewholder;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fj.fj.R;
import com.fj.fj.bean.RecordInvest;
import com.fj.fj.home.WebViewActivity;
import com.fj.fj.tools.StringTools;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class InvestRecordViewHolder extends BaseViewHolder<RecordInvest> {

    private TextView nameTv = $(R.id.name_tv);
    private Button agreementBtn = $(R.id.agreement_btn);
    private TextView rateTv = $(R.id.rate_tv);
    private TextView buyMoneyTv = $(R.id.buy_money_tv);
    private TextView joinTimeTv = $(R.id.will_profit_tv);//加入时间
    private RelativeLayout tenderFinLl = $(R.id.tender_fin_ll);


    public InvestRecordViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(RecordInvest data) {
        super.setData(data);
        // An empty name shows an empty line, so a reused row does not keep the previous item's name.
        if (!TextUtils.isEmpty(data.getBidName())) {
            // Name and id are joined with no separator, so name "A" with id 12 shows "A12".
            nameTv.setText(data.getBidName() + data.getBidId());
        } else {
            nameTv.setText("");
        }

        joinTimeTv.setText(StringTools.timeFormat(data.getCreateTime()));
        // The amount is in hundredths, so 500000 shows "5,000.00元".
        buyMoneyTv.setText(StringTools.number2money(data.getNumber()) + "元");
        rateTv.setText(data.getBidRateShow());
        // A new listener is set on each bind, so a recycled row acts on its current item rather
        // than a previous one.
        agreementBtn.setOnClickListener(new InvestRecordClickListener(this, data));
        // State 2110 hides the button, and 2121 or 2131 shows it. Any other state leaves whatever
        // visibility this recycled view last had.
        if (data.getState() == 2110) {
            agreementBtn.setVisibility(View.GONE);
        } else if (data.getState() == 2131 || data.getState() == 2121) {
            agreementBtn.setVisibility(View.VISIBLE);
            agreementBtn.setClickable(true);
        }
    }

    void openAgreement(RecordInvest data, View v) {
                getContext().startActivity(new Intent(getContext(), WebViewActivity.class)
                        .putExtra("head", "recordAgree")
                        .putExtra("id", data.getPurchaseRecordId() + ""));
    }
}
