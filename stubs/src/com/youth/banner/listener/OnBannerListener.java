package com.youth.banner.listener;

/**
 * Stand-in for youth Banner's click listener: the 0-based index of the page clicked.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
