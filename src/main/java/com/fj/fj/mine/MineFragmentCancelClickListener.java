/*
 * Sends each view click to MineFragment.onCancelClick, so the target must be a MineFragment or
 * ClassCastException is thrown.
 */
package com.fj.fj.mine;

import android.view.View;

final class MineFragmentCancelClickListener implements View.OnClickListener {
    private final Object target;

    private final void call(View view) {
        ((MineFragment) this.target).onCancelClick(view);
    }

    public MineFragmentCancelClickListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        call(view);
    }
}
