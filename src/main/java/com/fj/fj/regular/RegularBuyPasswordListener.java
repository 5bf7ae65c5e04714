/*
 * Relays each PasswordInput length change to RegularBuyActivity.onPasswordInput, with the Dialog
 * captured at construction placed before the current text and its length. Both stored Objects are
 * cast on every call.
 */
package com.fj.fj.regular;

import android.app.Dialog;

import com.ethanco.lib.PasswordInput;

final class RegularBuyPasswordListener implements PasswordInput.TextLenChangeListener {
    private final Object activity;
    private final Object dialog;

    private final void call(CharSequence charSequence, int length) {
        ((RegularBuyActivity)this.activity).onPasswordInput((Dialog)this.dialog, charSequence, length);
    }

    public RegularBuyPasswordListener(Object activity, Object dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onTextLenChange(CharSequence charSequence, int length) {
        this.call(charSequence, length);
    }
}
