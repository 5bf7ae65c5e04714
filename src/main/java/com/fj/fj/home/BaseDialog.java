/*
 * Dialog with a fixed theme whose content comes from the given layout resource and which does not
 * close on outside taps.
 */
package com.fj.fj.home;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    private int res;

    public BaseDialog(Context context, int themeResId, int res) {
        super(context, themeResId);
        setContentView(res);
        this.res = res;
        setCanceledOnTouchOutside(false);
    }
}
