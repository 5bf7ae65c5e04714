/*
 * Binds a BankCard to a list row, showing the bank's name and a background image that BankTools
 * chooses from the card's bank code.
 */
package com.fj.fj.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fj.fj.R;
import com.fj.fj.bean.BankCard;
import com.fj.fj.tools.BankTools;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class BankViewHolder extends BaseViewHolder<BankCard> {
    /**
     * Field initializers run after super(parent, res) returns, so these lookups happen once per
     * holder.
     */
    private ImageView bankIconIv = $(R.id.bank_icon_iv);
    private TextView bankNameTv = $(R.id.bank_name_tv);

    public BankViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(BankCard data) {
        super.setData(data);
        bankNameTv.setText(data.getBankName());
        bankIconIv.setBackgroundResource(BankTools.getBankIcon(data.getBankCode()));
    }
}
