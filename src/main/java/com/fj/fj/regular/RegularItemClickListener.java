/*
 * Hands the adapter position of each clicked RecyclerArrayAdapter item to
 * RegularFragment.onItemClick. The position passes through unchecked, and the target is cast on
 * every click.
 */
package com.fj.fj.regular;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

final class RegularItemClickListener implements RecyclerArrayAdapter.OnItemClickListener {
    private final Object target;

    private final void call(int position) {
        ((RegularFragment)this.target).onItemClick(position);
    }

    public RegularItemClickListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(int position) {
        this.call(position);
    }
}
