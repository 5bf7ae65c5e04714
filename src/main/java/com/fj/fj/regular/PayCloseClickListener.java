/*
 * Sends each click, with the clicked view, to TakeOutActivity.onPayClose. The Object target is
 * cast on every click.
 */
package com.fj.fj.regular;

import android.view.View;

final class PayCloseClickListener implements View.OnClickListener {
    private final Object target;

    private final void call(View view) {
        ((TakeOutActivity)this.target).onPayClose(view);
    }

    public PayCloseClickListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        this.call(view);
    }
}
