/*
 * Runnable that calls goMain on the LoadingActivity it holds, keeping a reference to that activity
 * until it runs.
 */
package com.fj.fj.home;

final class LoadingActivityMainRunnable implements Runnable {
  private final LoadingActivity owner;

  public LoadingActivityMainRunnable(LoadingActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    this.owner.goMain();
  }
}
