package com.fj.fj.tools;

import android.content.Context;
import android.view.View;

/** Lambda-generated click listener that forwards to NetTools.goBindCard. */
final class NetToolsClickListener6 implements View.OnClickListener {
    private final Object context;

    /**
     * The context is cast only when clicked, so a value that is not a Context throws
     * ClassCastException at that point.
     */
    public NetToolsClickListener6(Object context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        NetTools.goBindCard((Context) context, v);
    }
}
