/*
 * Click listener that hands the clicked view to MainActivity's static exitApp.
 */
package com.fj.fj.home;

import android.view.View;

final class MainActivityExitClickListener implements View.OnClickListener {
  public MainActivityExitClickListener() {
  }

  @Override
  public final void onClick(View v) {
    MainActivity.exitApp(v);
  }
}
