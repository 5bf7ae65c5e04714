package com.fj.fj.home;

import android.view.View;

final class MainActivityOnClickListener2 implements View.OnClickListener {
  private final Object owner;

  public MainActivityOnClickListener2(Object owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    ((MainActivity)this.owner).onUpdateCancel(v);
  }
}
