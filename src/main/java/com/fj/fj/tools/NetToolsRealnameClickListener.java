package com.fj.fj.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** Click listener that forwards to NetTools.goRealname. */
final class NetToolsRealnameClickListener implements View.OnClickListener {
    /**
     * Kept as given, so the dialog and its context stay reachable as long as the button holds this
     * listener.
     */
    private final Context context;
    private final Dialog dialog;

    /**
     * Holds the context and the dialog whose button this is; each click forwards them and the
     * View to a static handler in NetTools.
     */
    public NetToolsRealnameClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // All three arguments pass through unchanged. What the click does lives only in
        // NetTools.goRealname.
        NetTools.goRealname(context, dialog, v);
    }
}
