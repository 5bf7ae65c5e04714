/*
 * Adapts TakeInRecord items for an EasyRecyclerView list. Every row, whatever its view type, gets
 * a TakeInRecordViewHolder built from the item_take_in_record layout, and the list goes to
 * RecyclerArrayAdapter.
 */
package com.fj.fj.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fj.fj.R;
import com.fj.fj.bean.TakeInRecord;
import com.fj.fj.viewholder.TakeInRecordViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class TakeInRecordAdapter extends RecyclerArrayAdapter<TakeInRecord> {
    public TakeInRecordAdapter(Context mContext, List<TakeInRecord> mObjects) {
        super(mContext, mObjects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TakeInRecordViewHolder(parent, R.layout.item_take_in_record);
    }
}
