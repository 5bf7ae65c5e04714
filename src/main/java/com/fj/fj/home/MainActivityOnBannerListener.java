/*
 * Passes a banner click from the youth banner library to MainActivity's onGuideClick, with the
 * item list given at construction.
 */
package com.fj.fj.home;

import com.youth.banner.listener.OnBannerListener;

import java.util.List;

final class MainActivityOnBannerListener implements OnBannerListener {
  private final List<Object> items;

  private final MainActivity owner;

  public MainActivityOnBannerListener(MainActivity owner, List<Object> items) {
    this.owner = owner;
    this.items = items;
  }

  @Override
  public final void OnBannerClick(int position) {
    this.owner.onGuideClick(items, position);
  }
}
