package com.fj.fj.home;

final class LoadingActivityLoggedInMainRunnable implements Runnable {
  private final LoadingActivity owner;

  public LoadingActivityLoggedInMainRunnable(LoadingActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    this.owner.goMain();
  }
}
