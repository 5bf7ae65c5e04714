package com.fj.fj.tools;

import android.app.Dialog;
import android.view.View;

/** Lambda-generated click listener that forwards to NetTools.dismissDialog. */
final class NetToolsClickListener1 implements View.OnClickListener {
    private final Object dialog;

    /**
     * Holds the dialog whose button this is; each click forwards it and the View to a static
     * handler in NetTools.
     */
    public NetToolsClickListener1(Object dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NetTools.dismissDialog((Dialog) dialog, v);
    }
}
