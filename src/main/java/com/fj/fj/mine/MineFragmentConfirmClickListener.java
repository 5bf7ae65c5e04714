/*
 * Sends each view click to MineFragment.onConfirmClick, so the target must be a MineFragment or
 * ClassCastException is thrown, as in the other click listeners.
 */
package com.fj.fj.mine;

import android.view.View;

final class MineFragmentConfirmClickListener implements View.OnClickListener {
    private final Object target;

    private final void call(View view) {
        ((MineFragment) this.target).onConfirmClick(view);
    }

    public MineFragmentConfirmClickListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        call(view);
    }
}
