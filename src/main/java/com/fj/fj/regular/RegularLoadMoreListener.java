/*
 * Answers each load-more request from the adapter by calling the static
 * RegularFragment.onLoadMore. No fragment instance is held.
 */
package com.fj.fj.regular;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

final class RegularLoadMoreListener implements RecyclerArrayAdapter.OnLoadMoreListener {
    private final void call() {
        RegularFragment.onLoadMore();
    }

    public RegularLoadMoreListener() {
    }

    @Override
    public final void onLoadMore() {
        this.call();
    }
}
