/*
 * Forwards the dismissed DialogInterface to SetPayPasswordActivity.onDialogDismiss. The target is
 * cast on every dismiss, so it must be a SetPayPasswordActivity or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import android.content.DialogInterface;

final class SetPayPasswordDismissListener implements DialogInterface.OnDismissListener {
    private final Object target;

    private final void call(DialogInterface dialogInterface) {
        ((SetPayPasswordActivity) this.target).onDialogDismiss(dialogInterface);
    }

    public SetPayPasswordDismissListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        call(dialogInterface);
    }
}
