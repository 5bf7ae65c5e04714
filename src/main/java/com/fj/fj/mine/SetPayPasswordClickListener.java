/*
 * Passes the held dialog and the clicked view to the static
 * SetPayPasswordActivity.onDialogButtonClick. The dialog is cast on every click, so it must be a
 * SetPayPasswordDialog.
 */
package com.fj.fj.mine;

import android.view.View;

import com.fj.fj.dialog.SetPayPasswordDialog;

final class SetPayPasswordClickListener implements View.OnClickListener {
    private final Object dialog;

    private final void call(View view) {
        SetPayPasswordActivity.onDialogButtonClick((SetPayPasswordDialog) this.dialog, view);
    }

    public SetPayPasswordClickListener(Object dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        call(view);
    }
}
