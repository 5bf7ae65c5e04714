package com.fj.fj.lib;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.fj.fj.R;

/**
 * The spinner with a message that NetTools shows while a request runs.
 */
public class LoadingDialog {

    /** Creates the dialog; the caller shows and dismisses it. */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog loadingDialog = new Dialog(context, R.style.dialog);
        loadingDialog.setContentView(R.layout.dialog_loading);
        TextView tipTv = (TextView) loadingDialog.findViewById(R.id.tip_tv);
        tipTv.setText(msg);
        return loadingDialog;
    }
}
