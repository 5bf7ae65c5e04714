package com.fj.fj.home;

import android.view.View;

final class MainActivityOnClickListener4 implements View.OnClickListener {
  public MainActivityOnClickListener4() {
  }

  @Override
  public final void onClick(View v) {
    MainActivity.exitApp(v);
  }
}
