/*
 * Runnable that calls goVerifyGesture on the LoadingActivity it holds, keeping a reference to that
 * activity until it runs.
 */
package com.fj.fj.home;

final class LoadingActivityGestureRunnable implements Runnable {
  private final LoadingActivity owner;

  public LoadingActivityGestureRunnable(LoadingActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    this.owner.goVerifyGesture();
  }
}
