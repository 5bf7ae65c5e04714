package com.fj.fj.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** Lambda-generated click listener that forwards to NetTools.goBindCard. */
final class NetToolsClickListener6 implements View.OnClickListener {
    private final Object context;
    private final Object dialog;

    /**
     * The context and the dialog whose button this is are cast only when clicked, so a value of
     * another type throws ClassCastException at that point.
     */
    public NetToolsClickListener6(Object context, Object dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NetTools.goBindCard((Context) context, (Dialog) dialog, v);
    }
}
