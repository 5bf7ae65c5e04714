/*
 * Adapts TakeOutRecord items for an EasyRecyclerView list. Every row, whatever its view type, gets
 * a TakeOutRecordViewHolder built from the item_take_out_record layout, and the list goes to
 * RecyclerArrayAdapter.
 */
package com.fj.fj.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fj.fj.R;
import com.fj.fj.bean.TakeOutRecord;
import com.fj.fj.viewholder.TakeOutRecordViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class TakeOutRecordAdapter extends RecyclerArrayAdapter<TakeOutRecord> {
    public TakeOutRecordAdapter(Context mContext, List<TakeOutRecord> mObjects) {
        super(mContext, mObjects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TakeOutRecordViewHolder(parent, R.layout.item_take_out_record);
    }
}
