/*
 * Adapts InciteGetRecord items for an EasyRecyclerView list. Every row, whatever its view type,
 * gets an InciteGetRecordViewHolder built from the item_incite layout, and the item list is handed
 * to RecyclerArrayAdapter.
 */
package com.fj.fj.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fj.fj.R;
import com.fj.fj.bean.InciteGetRecord;
import com.fj.fj.viewholder.InciteGetRecordViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class InciteGetRecordAdapter extends RecyclerArrayAdapter<InciteGetRecord> {
    public InciteGetRecordAdapter(Context mContext, List<InciteGetRecord> mObjects) {
        super(mContext, mObjects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InciteGetRecordViewHolder(parent, R.layout.item_incite);
    }
}
