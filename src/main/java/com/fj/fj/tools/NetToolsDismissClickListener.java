package com.fj.fj.tools;

import android.app.Dialog;
import android.view.View;

/** Click listener that forwards to NetTools.dismissDialog. */
final class NetToolsDismissClickListener implements View.OnClickListener {
    /**
     * The only state. The dialog stays reachable as long as the button holds this listener.
     */
    private final Dialog dialog;

    /**
     * Holds the dialog whose button this is; each click forwards it and the View to a static
     * handler in NetTools.
     */
    public NetToolsDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Both arguments pass through unchanged. What the click does lives only in
        // NetTools.dismissDialog.
        NetTools.dismissDialog(dialog, v);
    }
}
