package com.fj.fj.home;

final class LoadingActivityRunnable3 implements Runnable {
  private final Object owner;

  public LoadingActivityRunnable3(Object owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ((LoadingActivity)this.owner).goMain();
  }
}
