/*
 * Binds a Regular item used as a section title, showing only its name.
 */
package com.fj.fj.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fj.fj.R;
import com.fj.fj.bean.Regular;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 定期理财产品title
 */
public class RegularTitleViewHolder extends BaseViewHolder<Regular> {
    /**
     * The only view this holder fills.
     */
    private TextView titleName = $(R.id.title_name_tv);

    public RegularTitleViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(Regular data) {
        super.setData(data);
        titleName.setText(data.getName());
    }
}
