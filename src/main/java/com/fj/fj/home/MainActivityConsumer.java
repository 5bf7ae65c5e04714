package com.fj.fj.home;

import io.reactivex.functions.Consumer;

final class MainActivityConsumer implements Consumer {
  public MainActivityConsumer() {
  }

  @Override
  public final void accept(Object granted) throws Exception {
    MainActivity._lambda$_com_fj_fj_home_MainActivity_6917((Boolean)granted);
  }
}
