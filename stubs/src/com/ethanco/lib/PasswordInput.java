package com.ethanco.lib;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for PasswordInput: an EditText that tells its TextLenChangeListener the text and its
 * length after every edit; it draws no boxes, so their radius and gap are ignored.
 */
public class PasswordInput extends EditText {
    private TextLenChangeListener listener;

    public PasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onTextLenChange(s, s.length());
                }
            }
        });
    }

    public void setBoxRadius(int boxRadius) {
    }

    public void setBoxMarge(int boxMarge) {
    }

    public void setTextLenChangeListener(TextLenChangeListener listener) {
        this.listener = listener;
    }

    public interface TextLenChangeListener {
        void onTextLenChange(CharSequence text, int len);
    }
}
