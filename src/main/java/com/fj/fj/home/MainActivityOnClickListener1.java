package com.fj.fj.home;

import android.view.View;

final class MainActivityOnClickListener1 implements View.OnClickListener {
  private final Object owner;

  public MainActivityOnClickListener1(Object owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    ((MainActivity)this.owner).onMustUpdateSure(v);
  }
}
