package com.fj.fj.tools;

import android.content.Context;
import android.view.View;

/** Lambda-generated click listener that forwards to NetTools.cancelDialog. */
final class NetToolsClickListener3 implements View.OnClickListener {
    private final Object context;

    /**
     * The context is cast only when clicked, so a value that is not a Context throws
     * ClassCastException at that point.
     */
    public NetToolsClickListener3(Object context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        NetTools.cancelDialog((Context) context, v);
    }
}
