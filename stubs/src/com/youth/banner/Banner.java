/*
 * Pages are switched by hiding and showing child views, with no scroll animation, and a swipe past
 * the first or last page does nothing, whereas youth Banner pages through a ViewPager and wraps
 * around at the ends.
 */
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for youth Banner: start() makes one ImageView page per image, filled by the ImageLoader,
 * and shows the first; a horizontal swipe shows the next or previous page and reports it to
 * onPageSelected (0-based); a click on a page reports its index to the OnBannerListener. No
 * auto-play, indicator or styles.
 */
public class Banner extends FrameLayout {
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private List<?> images = new ArrayList<>();
    private boolean scrollable = true;
    private int current;
    private float downX;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerStyle(int bannerStyle) {
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void isAutoPlay(boolean autoPlay) {
    }

    public void setViewPagerIsScroll(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setIndicatorGravity(int gravity) {
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void start() {
        removeAllViews();
        current = 0;
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(i), page);
            page.setOnClickListener(v -> {
                if (bannerListener != null) {
                    bannerListener.OnBannerClick(position);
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
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && scrollable
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - downX;
        int next = current + (dx < 0 ? 1 : -1);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && scrollable && next >= 0 && next < getChildCount()
                && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            getChildAt(current).setVisibility(GONE);
            current = next;
            getChildAt(current).setVisibility(VISIBLE);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(current);
            }
        }
        return super.onTouchEvent(event);
    }
}
