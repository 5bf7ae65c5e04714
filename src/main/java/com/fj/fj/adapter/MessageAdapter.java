/*
 * Adapts Message items for an EasyRecyclerView list. Every row, whatever its view type, gets a
 * MessageViewHolder built from the item_message layout, and the list goes to RecyclerArrayAdapter.
 */
package com.fj.fj.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fj.fj.R;
import com.fj.fj.bean.Message;
import com.fj.fj.viewholder.MessageViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class MessageAdapter extends RecyclerArrayAdapter<Message> {
    public MessageAdapter(Context mContext, List<Message> mObjects) {
        super(mContext, mObjects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(parent, R.layout.item_message);
    }
}
