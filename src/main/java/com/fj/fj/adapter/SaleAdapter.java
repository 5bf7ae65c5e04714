/*
 * Adapts Sale items for an EasyRecyclerView list. It keeps the constructor's Context so that each
 * SaleViewHolder, built from the item_sale layout, receives it as well.
 */
package com.fj.fj.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fj.fj.R;
import com.fj.fj.bean.Sale;
import com.fj.fj.viewholder.SaleViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class SaleAdapter extends RecyclerArrayAdapter<Sale> {
    /**
     * Kept here so that OnCreateViewHolder can pass the same Context to every SaleViewHolder.
     */
    private Context mContext;

    public SaleAdapter(Context mContext, List<Sale> mObjects) {
        super(mContext, mObjects);
        this.mContext = mContext;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SaleViewHolder(parent, R.layout.item_sale,mContext);
    }
}
