/*
 * Binds a Plan row: bid name, total amount, check date, and stage progress as
 * "stages/totalStages".
 */
package com.fj.fj.viewholder;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fj.fj.R;
import com.fj.fj.bean.Plan;
import com.fj.fj.tools.StringTools;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class PlanViewHolder extends BaseViewHolder<Plan> {
private TextView nameTv = $(R.id.name_tv);
    private TextView moneyTv = $(R.id.money_tv);
    private TextView dateTv = $(R.id.date_tv);
    private TextView percentTv = $(R.id.percent_tv);

    public PlanViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(Plan data) {
        super.setData(data);
        // An empty name shows an empty line, so a reused row does not keep the old text.
        if (!TextUtils.isEmpty(data.getBidName()))
        nameTv.setText(data.getBidName());
        else nameTv.setText("");

        // Both amounts are hundredths and are added before formatting, so 10000 plus 250 shows
        // "102.50".
        moneyTv.setText(StringTools.number2money(data.getDrawNumber()+data.getEarningsNumber()));
        dateTv.setText(StringTools.timeFormat(data.getCheckDate()));
        // For example, stage 3 of 12 shows "3/12".
        percentTv.setText(data.getStages()+"/"+data.getTotalStages());

    }
}
