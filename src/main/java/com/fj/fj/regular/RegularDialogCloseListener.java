package com.fj.fj.regular;

import android.app.Dialog;
import android.view.View;

/**
 * Target is the Dialog itself, not an activity, because the handler is static and receives the
 * dialog along with the clicked view.
 */
final class RegularDialogCloseListener implements View.OnClickListener {
    private final Object target;

    private final void call(View view) {
        RegularBuyActivity._lambda$_com_fj_fj_regular_RegularBuyActivity_13035((Dialog)this.target, view);
    }

    public RegularDialogCloseListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        this.call(view);
    }
}
