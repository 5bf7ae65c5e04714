package com.fj.fj.home;

final class LoadingActivityRunnable2 implements Runnable {
  private final Object owner;

  public LoadingActivityRunnable2(Object owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ((LoadingActivity)this.owner)._lambda$_com_fj_fj_home_LoadingActivity_1710();
  }
}
