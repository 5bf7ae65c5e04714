/*
 * Binds a confirm click to one purchase. On each click the activity, RegularConfirm and Dialog
 * captured at construction are cast back and passed, together with the clicked view, to
 * RegularBuyActivity.onConfirmBuy.
 */
package com.fj.fj.regular;

import android.app.Dialog;
import android.view.View;

import com.fj.fj.bean.RegularConfirm;

final class RegularBuyConfirmClickListener implements View.OnClickListener {
    private final Object activity;
    private final Object confirm;
    private final Object dialog;

    private final void call(View view) {
        ((RegularBuyActivity)this.activity).onConfirmBuy((RegularConfirm)this.confirm, (Dialog)this.dialog, view);
    }

    public RegularBuyConfirmClickListener(Object activity, Object confirm, Object dialog) {
        this.activity = activity;
        this.confirm = confirm;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.call(view);
    }
}
