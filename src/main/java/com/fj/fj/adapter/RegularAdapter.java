/*
 * Adapts Regular items for an EasyRecyclerView list. Every row, whatever its view type, gets a
 * RegularViewHolder built from the item_regular layout, and the list goes to RecyclerArrayAdapter.
 */
package com.fj.fj.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fj.fj.R;
import com.fj.fj.bean.Regular;
import com.fj.fj.viewholder.RegularViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class RegularAdapter extends RecyclerArrayAdapter<Regular> {
    public RegularAdapter(Context mContext, List<Regular> mObjects) {
        super(mContext, mObjects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RegularViewHolder(parent, R.layout.item_regular);
    }
}
