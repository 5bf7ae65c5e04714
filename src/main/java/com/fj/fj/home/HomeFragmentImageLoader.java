package com.fj.fj.home;

import android.content.Context;
import android.widget.ImageView;

import com.yyydjk.library.BannerLayout;

final class HomeFragmentImageLoader implements BannerLayout.ImageLoader {
  public HomeFragmentImageLoader() {
  }

  @Override
  public final void displayImage(Context context, String path, ImageView imageView) {
    HomeFragment._lambda$_com_fj_fj_home_HomeFragment_5079(context, path, imageView);
  }
}
