/*
 * Click listener that passes the clicked view to onUpdateSure on the MainActivity it holds, so
 * that method handles the click.
 */
package com.fj.fj.home;

import android.view.View;

final class MainActivityUpdateSureClickListener implements View.OnClickListener {
  private final MainActivity owner;

  public MainActivityUpdateSureClickListener(MainActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    this.owner.onUpdateSure(v);
  }
}
