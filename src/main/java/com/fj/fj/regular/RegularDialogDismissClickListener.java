/*
 * Handles a click by ignoring the clicked view and passing the stored Dialog to the static
 * RegularBuyActivity.dismissDialog. No activity reference is kept.
 */
package com.fj.fj.regular;

import android.app.Dialog;
import android.view.View;

final class RegularDialogDismissClickListener implements View.OnClickListener {
    private final Object target;

    private final void call(View view) {
        RegularBuyActivity.dismissDialog((Dialog)this.target);
    }

    public RegularDialogDismissClickListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        this.call(view);
    }
}
