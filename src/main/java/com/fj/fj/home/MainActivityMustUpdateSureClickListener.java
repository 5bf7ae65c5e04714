/*
 * Click listener that passes the clicked view to onMustUpdateSure on the MainActivity it holds, so
 * that method handles the click.
 */
package com.fj.fj.home;

import android.view.View;

final class MainActivityMustUpdateSureClickListener implements View.OnClickListener {
  private final MainActivity owner;

  public MainActivityMustUpdateSureClickListener(MainActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    this.owner.onMustUpdateSure(v);
  }
}
