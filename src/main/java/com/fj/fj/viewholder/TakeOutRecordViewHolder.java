/*
 * Shows one withdrawal record. State 230 reads as successful, and every other state reads as in
 * progress. The amount is prefixed with a minus sign.
 */
package com.fj.fj.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.fj.fj.R;
import com.fj.fj.bean.TakeOutRecord;
import com.fj.fj.tools.StringTools;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class TakeOutRecordViewHolder extends BaseViewHolder<TakeOutRecord> {
    @BindView(R.id.status_tv)
    SuperTextView statusTv;
    @BindView(R.id.money_tv)
    SuperTextView moneyTv;
    @BindView(R.id.time_balance_tv)
    SuperTextView timeBalanceTv;

    public TakeOutRecordViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        statusTv= $(R.id.status_tv);
        moneyTv= $(R.id.money_tv);
        timeBalanceTv= $(R.id.time_balance_tv);
    }

    @Override
    public void setData(TakeOutRecord data) {
        super.setData(data);
        if (data.getState() == 230){
            statusTv.setRightString("提现成功");
        }else {
            statusTv.setRightString("处理中");
        }
        moneyTv.setRightString("-"+StringTools.number2money(data.getDrawNumber()));
        timeBalanceTv.setLeftString(StringTools.timeFormat(data.getCreateTime()));
        // The right string is cleared on each bind, so a recycled row never keeps earlier text.
        timeBalanceTv.setRightString("");
    }
}
