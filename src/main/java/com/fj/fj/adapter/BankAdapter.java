/*
 * Adapts a list of BankCard items for an EasyRecyclerView list. Every row, whatever its view type,
 * gets a BankViewHolder built from the item_bank layout.
 */
package com.fj.fj.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fj.fj.R;
import com.fj.fj.bean.BankCard;
import com.fj.fj.viewholder.BankViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class BankAdapter extends RecyclerArrayAdapter<BankCard> {
    public BankAdapter(Context mContext, List<BankCard> mObjects) {
        super(mContext, mObjects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankViewHolder(parent, R.layout.item_bank);
    }
}
