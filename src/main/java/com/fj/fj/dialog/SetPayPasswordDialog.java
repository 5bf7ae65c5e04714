package com.fj.fj.dialog;

import android.content.Context;

import com.fj.fj.R;
import com.fj.fj.home.BaseDialog;

/**
 * Shown once the pay password is set; the caller gives the layout.
 */
public class SetPayPasswordDialog extends BaseDialog {

    public SetPayPasswordDialog(Context context, int res) {
        // The theme is always R.style.dialog; only the layout varies by caller.
        super(context, R.style.dialog, res);
    }
}
