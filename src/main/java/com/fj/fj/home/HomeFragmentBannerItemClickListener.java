package com.fj.fj.home;

import com.yyydjk.library.BannerLayout;

import java.util.List;

final class HomeFragmentBannerItemClickListener implements BannerLayout.OnBannerItemClickListener {
  private final Object items;

  private final Object owner;

  public HomeFragmentBannerItemClickListener(Object owner, Object items) {
    this.owner = owner;
    this.items = items;
  }

  @Override
  public final void onItemClick(int position) {
    ((HomeFragment)this.owner).onBannerItemClick((List)items, position);
  }
}
