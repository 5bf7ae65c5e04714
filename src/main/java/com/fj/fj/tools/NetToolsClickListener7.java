package com.fj.fj.tools;

import android.content.Context;
import android.view.View;

/** Lambda-generated click listener that forwards to NetTools.goSetPayPassword. */
final class NetToolsClickListener7 implements View.OnClickListener {
    private final Object context;

    /**
     * The context is cast only when clicked, so a value that is not a Context throws
     * ClassCastException at that point.
     */
    public NetToolsClickListener7(Object context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        NetTools.goSetPayPassword((Context) context, v);
    }
}
