/*
 * Shows one incoming-funds record. The amount gets a plus sign, and the creation time is formatted
 * by StringTools.
 */
package com.fj.fj.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.allen.library.SuperTextView;
import com.fj.fj.R;
import com.fj.fj.bean.TakeInRecord;
import com.fj.fj.tools.StringTools;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class TakeInRecordViewHolder extends BaseViewHolder<TakeInRecord> {

    private SuperTextView statusTv,timeTv;

    public TakeInRecordViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        statusTv= $(R.id.status_tv);
        timeTv= $(R.id.time_tv);
    }

    @Override
    public void setData(TakeInRecord data) {
        // A plus sign is always prefixed, whatever the sign of the amount.
        statusTv.setRightString("+"+StringTools.number2money(data.getNumber()));
        timeTv.setRightString(StringTools.timeFormat(data.getCreateTime()));
    }
}
