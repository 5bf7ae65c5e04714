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
    ((MainActivity)this.owner)._lambda$_com_fj_fj_home_MainActivity_5383((List)items, position);
  }
}
