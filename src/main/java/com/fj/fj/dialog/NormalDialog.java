package com.fj.fj.dialog;

import android.content.Context;

import com.fj.fj.R;
import com.fj.fj.home.BaseDialog;

/**
 * The app's confirm dialog: a message (info_tv) and two buttons (cancel_tv, sure_tv) that the
 * callers fill; the content is there from the constructor on.
 */
public class NormalDialog extends BaseDialog {

    public NormalDialog(Context context, int themeResId) {
        // Fixes the layout to dialog_normal; the theme comes from the caller.
        super(context, themeResId, R.layout.dialog_normal);
    }
}
