/*
 * Forwards each SwipeRefreshLayout pull-to-refresh to RegularFragment.onRefresh. The fragment is
 * held as an Object and cast on every refresh.
 */
package com.fj.fj.regular;

import android.support.v4.widget.SwipeRefreshLayout;

final class RegularRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final Object target;

    private final void call() {
        ((RegularFragment)this.target).onRefresh();
    }

    public RegularRefreshListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        this.call();
    }
}
