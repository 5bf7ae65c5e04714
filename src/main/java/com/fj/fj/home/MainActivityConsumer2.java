package com.fj.fj.home;

import io.reactivex.functions.Consumer;

final class MainActivityConsumer2 implements Consumer {
  private final Object owner;

  public MainActivityConsumer2(Object owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Object granted) throws Exception {
    ((MainActivity)this.owner).onStoragePermission((Boolean)granted);
  }
}
