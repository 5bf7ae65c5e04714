package com.fj.fj.tools;

import android.view.View;

/** Lambda-generated click listener that forwards to NetTools._lambda$..._16270. */
final class NetToolsClickListener2 implements View.OnClickListener {
    /**
     * Has no state; each click forwards the View to a static handler in NetTools.
     */
    public NetToolsClickListener2() {
    }

    @Override
    public final void onClick(View v) {
        NetTools._lambda$_com_fj_fj_tools_NetTools_16270(v);
    }
}
