/*
 * Passes a NoticeView click, with its id and title, to the owning HomeFragment's onNoticeClick.
 */
package com.fj.fj.home;

import com.fj.fj.widget.NoticeView;

final class HomeFragmentNoticeClickListener implements NoticeView.OnNoticeClickListener {
  private final HomeFragment owner;

  public HomeFragmentNoticeClickListener(HomeFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onNoticeClick(int id, String title) {
    this.owner.onNoticeClick(id, title);
  }
}
