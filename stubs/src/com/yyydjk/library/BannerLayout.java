/*
 * Pages are switched by hiding and showing child views rather than by scrolling, and unlike the
 * Banner stub, this view has no setting that turns swiping off.
 */
package com.yyydjk.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for yyydjk BannerLayout: setViewUrls makes one ImageView page per URL, filled by the
 * ImageLoader, and shows the first; a horizontal swipe shows the next or previous page; a click on a
 * page reports its index to the OnBannerItemClickListener set at that time. No auto-scroll or
 * indicator.
 */
public class BannerLayout extends FrameLayout {
    private ImageLoader imageLoader;
    private OnBannerItemClickListener itemClickListener;
    private int current;
    private float downX;

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setViewUrls(List<String> urls) {
        removeAllViews();
        current = 0;
        for (int i = 0; i < urls.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            imageLoader.displayImage(getContext(), urls.get(i), page);
            page.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
            page.setVisibility(i == current ? VISIBLE : GONE);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - downX;
        int next = current + (dx < 0 ? 1 : -1);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && next >= 0 && next < getChildCount()
                && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            getChildAt(current).setVisibility(GONE);
            current = next;
            getChildAt(current).setVisibility(VISIBLE);
        }
        return super.onTouchEvent(event);
    }

    public interface ImageLoader {
        void displayImage(Context context, String path, ImageView imageView);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
