/*
 * Passes each clicked position, together with the stored item list, to
 * MessageCenterActivity.onMessageItemClick. Both fields are cast on every click, so the target
 * must be that activity and the items must be a List.
 */
package com.fj.fj.mine;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

final class MessageCenterItemClickListener implements RecyclerArrayAdapter.OnItemClickListener {
    private final Object items;
    private final Object target;

    private final void call(int i) {
        ((MessageCenterActivity) this.target).onMessageItemClick((List) this.items, i);
    }

    /**
     * The target comes first and the items second, the reverse of the field order.
     */
    public MessageCenterItemClickListener(Object target, Object items) {
        this.target = target;
        this.items = items;
    }

    @Override
    public final void onItemClick(int i) {
        call(i);
    }
}
