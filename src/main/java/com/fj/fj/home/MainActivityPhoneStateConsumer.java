/*
 * RxJava Consumer that passes each permission result to the static
 * MainActivity.onPhoneStatePermission, so it needs and keeps no activity reference.
 */
package com.fj.fj.home;

import io.reactivex.functions.Consumer;

final class MainActivityPhoneStateConsumer implements Consumer<Boolean> {
  public MainActivityPhoneStateConsumer() {
  }

  @Override
  public final void accept(Boolean granted) throws Exception {
    MainActivity.onPhoneStatePermission(granted);
  }
}
