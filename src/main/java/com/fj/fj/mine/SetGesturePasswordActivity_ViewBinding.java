/*
 * Connects SetGesturePasswordActivity to its layout through ButterKnife. The constructor looks up
 * the gesture container, the back row and the tip text in the given root view and stores them in
 * the activity's fields, and unbind clears them again. Each required lookup fails when its id is
 * absent or of the wrong type, so the activity's content view must already be set.
 */
package com.fj.fj.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fj.fj.R;

public class SetGesturePasswordActivity_ViewBinding implements Unbinder {
  private SetGesturePasswordActivity target;

  /**
   * Kept so unbind can detach the back row's click listener after the activity field has been
   * nulled.
   */
  private View backRvView;

  @UiThread
  public SetGesturePasswordActivity_ViewBinding(SetGesturePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetGesturePasswordActivity_ViewBinding(final SetGesturePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.gestureContainer = Utils.findRequiredViewAsType(source, R.id.gesture_container, "field 'gestureContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back_rv, "field 'backRv' and method 'onViewClicked'");
    target.backRv = Utils.castView(view, R.id.back_rv, "field 'backRv'", RelativeLayout.class);
    backRvView = view;
    // The back row reaches the activity's no-argument onViewClicked, and the debouncing base class
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetGesturePasswordActivity target = this.target;
    // The first unbind nulls target, so a second call throws here and each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gestureContainer = null;
    target.backRv = null;
    target.textTip = null;

    backRvView.setOnClickListener(null);
    backRvView = null;
  }
}
