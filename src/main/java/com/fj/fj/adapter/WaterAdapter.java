/*
 * Adapts Water items for an EasyRecyclerView list. Every row, whatever its view type, gets a
 * WaterViewHolder built from the item_water layout, with the list held by RecyclerArrayAdapter.
 */
package com.fj.fj.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fj.fj.R;
import com.fj.fj.bean.Water;
import com.fj.fj.viewholder.WaterViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class WaterAdapter extends RecyclerArrayAdapter<Water> {
    public WaterAdapter(Context mContext, List<Water> mObjects) {
        super(mContext, mObjects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WaterViewHolder(parent, R.layout.item_water);
    }
}
