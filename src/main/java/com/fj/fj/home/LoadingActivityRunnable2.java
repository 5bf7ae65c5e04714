package com.fj.fj.home;

final class LoadingActivityRunnable2 implements Runnable {
  private final Object owner;

  public LoadingActivityRunnable2(Object owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ((LoadingActivity)this.owner).goMain();
  }
}
