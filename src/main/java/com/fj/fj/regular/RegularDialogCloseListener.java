package com.fj.fj.regular;

import android.app.Dialog;
import android.view.View;

/**
 * Target is the Dialog itself, not an activity, because the handler is static and receives the
 * dialog to close.
 */
final class RegularDialogCloseListener implements View.OnClickListener {
    private final Object target;

    private final void call(View view) {
        RegularBuyActivity.dismissDialogOnClick((Dialog)this.target);
    }

    public RegularDialogCloseListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        this.call(view);
    }
}
