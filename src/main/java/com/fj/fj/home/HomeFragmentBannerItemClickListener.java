/*
 * Passes a banner item click on to the owning HomeFragment, with the list given at construction
 * and the tapped position.
 */
package com.fj.fj.home;

import com.yyydjk.library.BannerLayout;

import java.util.List;

final class HomeFragmentBannerItemClickListener implements BannerLayout.OnBannerItemClickListener {
  private final List<String> items;

  private final HomeFragment owner;

  public HomeFragmentBannerItemClickListener(HomeFragment owner, List<String> items) {
    this.owner = owner;
    this.items = items;
  }

  @Override
  public final void onItemClick(int position) {
    this.owner.onBannerItemClick(items, position);
  }
}
