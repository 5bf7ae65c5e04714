package com.fj.fj.tools;

import android.view.View;

/** Lambda-generated click listener that forwards to NetTools.dismissDialog. */
final class NetToolsClickListener2 implements View.OnClickListener {
    /**
     * Has no state; each click forwards the View to a static handler in NetTools.
     */
    public NetToolsClickListener2() {
    }

    @Override
    public final void onClick(View v) {
        NetTools.dismissDialog(v);
    }
}
