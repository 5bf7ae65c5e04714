/*
 * Notice ticker: a ViewFlipper whose children are single-line titles, with three seconds between
 * flips once flipping runs. Each title's tag holds its position, so a click reports the position
 * and the text to the one registered listener.
 */
package com.fj.fj.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One line of notices that flips from title to title; a click reports the title shown.
 */
public class NoticeView extends ViewFlipper implements View.OnClickListener {
    private OnNoticeClickListener mOnNoticeClickListener;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3000 ms between flips.
        setFlipInterval(3000);
    }

    /** Adds one single-line, clickable title per notice. */
    public void addNotice(List<String> notices) {
        for (int i = 0; i < notices.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(notices.get(i));
            // The tag is the child count before adding, so positions continue across calls: two
            // calls with two notices each give tags 0, 1, 2 and 3.
            textView.setTag(getChildCount());
            textView.setOnClickListener(this);
            addView(textView);
        }
    }

    public void setOnNoticeClickListener(OnNoticeClickListener onNoticeClickListener) {
        this.mOnNoticeClickListener = onNoticeClickListener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are ignored.
        if (mOnNoticeClickListener != null) {
            mOnNoticeClickListener.onNoticeClick((Integer) v.getTag(), ((TextView) v).getText().toString());
        }
    }

    public interface OnNoticeClickListener {
        void onNoticeClick(int position, String notice);
    }
}
