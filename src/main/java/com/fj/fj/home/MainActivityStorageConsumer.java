package com.fj.fj.home;

import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that passes each storage permission result to onStoragePermission on the
 * MainActivity it holds, keeping that activity referenced meanwhile.
 */
final class MainActivityStorageConsumer implements Consumer<Boolean> {
  private final MainActivity owner;

  public MainActivityStorageConsumer(MainActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Boolean granted) throws Exception {
    this.owner.onStoragePermission(granted);
  }
}
