package com.fj.fj.tools;

import android.content.Context;
import android.view.View;

/** Lambda-generated click listener that forwards to NetTools._lambda$..._13899. */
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
        NetTools._lambda$_com_fj_fj_tools_NetTools_13899((Context) context, v);
    }
}
