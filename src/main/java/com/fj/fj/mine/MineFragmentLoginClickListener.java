package com.fj.fj.mine;

import android.view.View;

/**
 * Sends a view click to MineFragment.onLoginClick; the target must be a MineFragment or the cast
 * throws.
 */
final class MineFragmentLoginClickListener implements View.OnClickListener {
    /**
     * Kept as Object, so a target that is not a MineFragment is only caught when a click arrives.
     */
    private final Object target;

    private final void call(View view) {
        ((MineFragment) this.target).onLoginClick(view);
    }

    public MineFragmentLoginClickListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        call(view);
    }
}
