/*
 * Click listener that passes the clicked view to onUpdateCancel on the MainActivity it holds, so
 * that method handles the click.
 */
package com.fj.fj.home;

import android.view.View;

final class MainActivityUpdateCancelClickListener implements View.OnClickListener {
  private final MainActivity owner;

  public MainActivityUpdateCancelClickListener(MainActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    this.owner.onUpdateCancel(v);
  }
}
