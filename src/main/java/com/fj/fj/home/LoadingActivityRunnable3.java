package com.fj.fj.home;

final class LoadingActivityRunnable3 implements Runnable {
  private final Object owner;

  public LoadingActivityRunnable3(Object owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ((LoadingActivity)this.owner)._lambda$_com_fj_fj_home_LoadingActivity_2147();
  }
}
