/*
 * Serves the banner library's image-loading callback by handing each context, path and view to
 * HomeFragment's static displayBannerImage.
 */
package com.fj.fj.home;

import android.content.Context;
import android.widget.ImageView;

import com.yyydjk.library.BannerLayout;

final class HomeFragmentImageLoader implements BannerLayout.ImageLoader {
  public HomeFragmentImageLoader() {
  }

  @Override
  public final void displayImage(Context context, String path, ImageView imageView) {
    HomeFragment.displayBannerImage(context, path, imageView);
  }
}
