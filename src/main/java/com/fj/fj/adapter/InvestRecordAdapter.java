/*
 * Adapts RecordInvest items for an EasyRecyclerView list. Every row, whatever its view type, gets
 * an InvestRecordViewHolder built from the item_invest_record layout, and the item list is handed
 * to RecyclerArrayAdapter.
 */
package com.fj.fj.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fj.fj.R;
import com.fj.fj.bean.RecordInvest;
import com.fj.fj.viewholder.InvestRecordViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class InvestRecordAdapter extends RecyclerArrayAdapter<RecordInvest> {

    public InvestRecordAdapter(Context mContext, List<RecordInvest> mObjects) {
        super(mContext, mObjects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvestRecordViewHolder(parent, R.layout.item_invest_record);
    }
}
