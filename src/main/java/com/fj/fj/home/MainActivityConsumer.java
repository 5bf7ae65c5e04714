package com.fj.fj.home;

import io.reactivex.functions.Consumer;

final class MainActivityConsumer implements Consumer {
  public MainActivityConsumer() {
  }

  @Override
  public final void accept(Object granted) throws Exception {
    MainActivity.onPhoneStatePermission((Boolean)granted);
  }
}
