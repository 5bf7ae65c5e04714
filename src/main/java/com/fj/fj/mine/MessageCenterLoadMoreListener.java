/*
 * Holds no state, because every load-more event calls the static
 * MessageCenterActivity.onLoadMoreMessages.
 */
package com.fj.fj.mine;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

final class MessageCenterLoadMoreListener implements RecyclerArrayAdapter.OnLoadMoreListener {
    private final void call() {
        MessageCenterActivity.onLoadMoreMessages();
    }

    public MessageCenterLoadMoreListener() {
    }

    @Override
    public final void onLoadMore() {
        call();
    }
}
