/*
 * Shows one account movement with its message, a signed amount and the formatted creation time.
 */
package com.fj.fj.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.allen.library.SuperTextView;
import com.fj.fj.R;
import com.fj.fj.bean.Water;
import com.fj.fj.tools.StringTools;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class WaterViewHolder extends BaseViewHolder<Water> {

    private SuperTextView statusTv,timeTv;

    public WaterViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        statusTv= $(R.id.status_tv);
        timeTv= $(R.id.time_tv);
    }

    @Override
    public void setData(Water data) {
        super.setData(data);
        statusTv.setLeftString(data.getMsg());
        // Only amounts above zero get a plus sign. Zero and negative amounts are passed to
        // number2money with no sign added here.
        if (data.getNumber()>0){
            statusTv.setRightString("+"+StringTools.number2money(data.getNumber()));
        }else {
            statusTv.setRightString(StringTools.number2money(data.getNumber()));
        }
        timeTv.setLeftString(StringTools.timeFormat(data.getCreateTime()));
    }
}
