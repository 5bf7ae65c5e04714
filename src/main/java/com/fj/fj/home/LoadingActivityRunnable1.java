package com.fj.fj.home;

final class LoadingActivityRunnable1 implements Runnable {
  private final Object owner;

  public LoadingActivityRunnable1(Object owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ((LoadingActivity)this.owner).goVerifyGesture();
  }
}
