package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for SuperTextView: a row with a text at its left and one at its right; their first values
 * come from the layout attributes app:sLeftTextString / app:sRightTextString (when the app declares
 * those attrs).
 */
public class SuperTextView extends RelativeLayout {
    private final TextView leftTextView;
    private final TextView rightTextView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only left and right texts exist here, while the library's SuperTextView also has a
        // centre text.
        leftTextView = addText(ALIGN_PARENT_LEFT, attrString(context, attrs, "sLeftTextString"));
        rightTextView = addText(ALIGN_PARENT_RIGHT, attrString(context, attrs, "sRightTextString"));
    }

    private TextView addText(int side, String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(side);
        params.addRule(CENTER_VERTICAL);
        addView(textView, params);
        return textView;
    }

    private static String attrString(Context context, AttributeSet attrs, String name) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || attr == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        String value = a.getString(0);
        a.recycle();
        return value;
    }

    public void setLeftString(String text) {
        leftTextView.setText(text);
    }

    public void setRightString(String text) {
        rightTextView.setText(text);
    }

    public void setRightTVColor(int color) {
        rightTextView.setTextColor(color);
    }

    public String getLeftString() {
        return leftTextView.getText().toString();
    }

    public String getRightString() {
        return rightTextView.getText().toString();
    }
}
