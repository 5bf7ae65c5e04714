package com.fj.fj.home;

import com.fj.fj.widget.NoticeView;

final class HomeFragmentNoticeClickListener implements NoticeView.OnNoticeClickListener {
  private final Object owner;

  public HomeFragmentNoticeClickListener(Object owner) {
    this.owner = owner;
  }

  @Override
  public final void onNoticeClick(int id, String title) {
    ((HomeFragment)this.owner).onNoticeClick(id, title);
  }
}
