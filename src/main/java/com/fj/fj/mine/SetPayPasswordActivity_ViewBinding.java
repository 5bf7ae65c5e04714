/*
 * Binds SetPayPasswordActivity's eight annotated fields to views found in a root view and routes
 * clicks on four of them to the activity's onViewClicked(View). Lookups run in constructor order,
 * and any missing id or wrong view type stops binding with an exception. unbind reverses the work:
 * it drops the activity reference, nulls every bound field and removes the four click listeners.
 * That is why the clickable views are also kept in their own fields here.
 */
package com.fj.fj.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fj.fj.R;

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
  private SetPayPasswordActivity target;

  /**
   * References to the four clickable views, held only so unbind can remove their listeners after
   * the activity's fields are nulled.
   */
  private View backRvView;

  private View passwordCheckRl1View;

  private View passwordCheckRlView;

  private View setBtnView;

  @UiThread
  public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must have called
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPasswordActivity_ViewBinding(final SetPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_rv, "field 'backRv' and method 'onViewClicked'");
    target.backRv = Utils.castView(view, R.id.back_rv, "field 'backRv'", RelativeLayout.class);
    backRvView = view;
    // Each listener passes the clicked view through, so the activity can tell the four sources
    // apart by id. The debouncing base class filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two icons and both edit texts are bound without listeners; the eye toggles respond
    // through their surrounding rows instead.
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'statusIv'", ImageView.class);
    target.statusIv1 = Utils.findRequiredViewAsType(source, R.id.status_iv1, "field 'statusIv1'", ImageView.class);
    target.payPasswordEt = Utils.findRequiredViewAsType(source, R.id.pay_password_et, "field 'payPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_check_rl1, "field 'passwordCheckRl1' and method 'onViewClicked'");
    target.passwordCheckRl1 = Utils.castView(view, R.id.password_check_rl1, "field 'passwordCheckRl1'", RelativeLayout.class);
    passwordCheckRl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_check_rl, "field 'passwordCheckRl' and method 'onViewClicked'");
    target.passwordCheckRl = Utils.castView(view, R.id.password_check_rl, "field 'passwordCheckRl'", RelativeLayout.class);
    passwordCheckRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_btn, "field 'setBtn' and method 'onViewClicked'");
    target.setBtn = Utils.castView(view, R.id.set_btn, "field 'setBtn'", TextView.class);
    setBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payPasswordEt1 = Utils.findRequiredViewAsType(source, R.id.pay_password_et1, "field 'payPasswordEt1'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPasswordActivity target = this.target;
    // The first unbind nulls target, so another call throws instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRv = null;
    target.statusIv = null;
    target.statusIv1 = null;
    target.payPasswordEt = null;
    target.passwordCheckRl1 = null;
    target.passwordCheckRl = null;
    target.setBtn = null;
    target.payPasswordEt1 = null;

    // Listeners are removed through the saved views rather than the activity fields, which were
    // just set to null.
    backRvView.setOnClickListener(null);
    backRvView = null;
    passwordCheckRl1View.setOnClickListener(null);
    passwordCheckRl1View = null;
    passwordCheckRlView.setOnClickListener(null);
    passwordCheckRlView = null;
    setBtnView.setOnClickListener(null);
    setBtnView = null;
  }
}
