/*
 * Relays each text-length change from a PasswordInput, with the current text and its length, to
 * TakeOutActivity.onPasswordInput. The stored target is cast on every change, not when the
 * listener is constructed.
 */
package com.fj.fj.regular;

import com.ethanco.lib.PasswordInput;

final class PasswordLengthListener implements PasswordInput.TextLenChangeListener {
    private final Object target;

    private final void call(CharSequence charSequence, int length) {
        ((TakeOutActivity)this.target).onPasswordInput(charSequence, length);
    }

    public PasswordLengthListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onTextLenChange(CharSequence charSequence, int length) {
        this.call(charSequence, length);
    }
}
