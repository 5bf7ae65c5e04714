/*
 * Adapts Plan items for an EasyRecyclerView list. Every row, whatever its view type, gets a
 * PlanViewHolder built from the item_plan layout, with the list held by RecyclerArrayAdapter.
 */
package com.fj.fj.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fj.fj.R;
import com.fj.fj.bean.Plan;
import com.fj.fj.viewholder.PlanViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class PlanAdapter extends RecyclerArrayAdapter<Plan> {
    public PlanAdapter(Context mContext, List<Plan> mObjects) {
        super(mContext, mObjects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanViewHolder(parent, R.layout.item_plan);
    }
}
