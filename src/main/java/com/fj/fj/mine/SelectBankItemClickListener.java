/*
 * Passes each clicked position, together with the stored item list, to onBankItemClick of a
 * SelectBankActivity.BankListCallback. The target and the items are cast on every click, so both
 * types must match or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

final class SelectBankItemClickListener implements RecyclerArrayAdapter.OnItemClickListener {
    private final Object items;
    private final Object target;

    private final void call(int i) {
        ((SelectBankActivity.BankListCallback) this.target).onBankItemClick((List) this.items, i);
    }

    public SelectBankItemClickListener(Object target, Object items) {
        this.target = target;
        this.items = items;
    }

    @Override
    public final void onItemClick(int i) {
        call(i);
    }
}
