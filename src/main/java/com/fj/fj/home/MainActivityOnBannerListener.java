package com.fj.fj.home;

import com.youth.banner.listener.OnBannerListener;

import java.util.List;

final class MainActivityOnBannerListener implements OnBannerListener {
  private final Object items;

  private final Object owner;

  public MainActivityOnBannerListener(Object owner, Object items) {
    this.owner = owner;
    this.items = items;
  }

  @Override
  public final void OnBannerClick(int position) {
    ((MainActivity)this.owner).onGuideClick((List)items, position);
  }
}
