/*
 * Binds VerifyGestureActivity's gesture container, tip text and login link from a root view, and
 * sends login-link clicks to the activity's no-argument onViewClicked. unbind clears the three
 * fields and the listener; a second call throws.
 */
package com.fj.fj.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fj.fj.R;

public class VerifyGestureActivity_ViewBinding implements Unbinder {
  private VerifyGestureActivity target;

  /**
   * Held so unbind can take the listener off the login link after the activity field is nulled.
   */
  private View loginTvView;

  @UiThread
  public VerifyGestureActivity_ViewBinding(VerifyGestureActivity target) {
    // The decor view is the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyGestureActivity_ViewBinding(final VerifyGestureActivity target, View source) {
    this.target = target;

    View view;
    target.gestureContainer = Utils.findRequiredViewAsType(source, R.id.gesture_container, "field 'gestureContainer'", FrameLayout.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    // The debouncing listener filters quick repeated taps on the login link before they reach the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyGestureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gestureContainer = null;
    target.textTip = null;
    target.loginTv = null;

    loginTvView.setOnClickListener(null);
    loginTvView = null;
  }
}
