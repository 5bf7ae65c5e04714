/*
 * Passes each edit, with all six InputFilter arguments unchanged, to the static
 * TakeOutActivity.filterAmount. Its return value replaces the typed text, and a null return keeps
 * the text as typed.
 */
package com.fj.fj.regular;

import android.text.InputFilter;
import android.text.Spanned;

final class AmountInputFilter implements InputFilter {
    private final CharSequence call(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return TakeOutActivity.filterAmount(source, start, end, dest, dstart, dend);
    }

    public AmountInputFilter() {
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return this.call(source, start, end, dest, dstart, dend);
    }
}
