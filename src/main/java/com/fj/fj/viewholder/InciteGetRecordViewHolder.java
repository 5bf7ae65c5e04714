/*
 * Binds a reward record row: its message, the date part of its create time, and its amount,
 * formatted from hundredths by number2money.
 */
package com.fj.fj.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fj.fj.R;
import com.fj.fj.bean.InciteGetRecord;
import com.fj.fj.tools.StringTools;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 奖励明细
 */
public class InciteGetRecordViewHolder extends BaseViewHolder<InciteGetRecord> {
    private TextView sourceTv = $(R.id.source_tv);
    private TextView timeTv = $(R.id.time_tv);
    private TextView moneyTv = $(R.id.money_tv);

    public InciteGetRecordViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(InciteGetRecord data) {
        super.setData(data);
        sourceTv.setText(data.getMessage());
        // The create time must have at least 10 characters, or timeFormat throws.
        timeTv.setText(StringTools.timeFormat(data.getCreateTime()));
        // For example, a number of 150 shows as "1.50".
        moneyTv.setText(StringTools.number2money(data.getNumber()));
    }
}
