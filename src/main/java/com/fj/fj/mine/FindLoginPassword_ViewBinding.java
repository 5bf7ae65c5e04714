/*
 * Binds the views of a FindLoginPassword screen into its fields and sends clicks on four of them
 * (submit, status icon, back area, code button) to its onViewClicked, which tells them apart by
 * view id. The one-argument constructor searches the window's decor view, while the two-argument
 * one accepts any root view. Each clickable view is also kept in a field of its own so that unbind
 * can detach its listener later. unbind can succeed only once, because it clears target first and
 * a second call throws.
 */
package com.fj.fj.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fj.fj.R;

public class FindLoginPassword_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and used as the marker for whether bindings are still
   * live.
   */
  private FindLoginPassword target;

  private View view2131624140;

  private View view2131624144;

  private View view2131624109;

  private View view2131624139;

  @UiThread
  public FindLoginPassword_ViewBinding(FindLoginPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindLoginPassword_ViewBinding(final FindLoginPassword target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or if the view is not an
    // EditText, so a layout change shows up here at bind time.
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131624140 = view;
    // DebouncingOnClickListener collapses repeated clicks in the same frame, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_iv, "field 'statusIv' and method 'onViewClicked'");
    target.statusIv = Utils.castView(view, R.id.status_iv, "field 'statusIv'", ImageView.class);
    view2131624144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordCheckRl = Utils.findRequiredViewAsType(source, R.id.password_check_rl, "field 'passwordCheckRl'", RelativeLayout.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_rv, "field 'backRv' and method 'onViewClicked'");
    target.backRv = Utils.castView(view, R.id.back_rv, "field 'backRv'", RelativeLayout.class);
    view2131624109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_code_btn, "field 'verifyCodeBtn' and method 'onViewClicked'");
    // castView checks the view only against TextView, so a Button in the layout also passes.
    target.verifyCodeBtn = Utils.castView(view, R.id.verify_code_btn, "field 'verifyCodeBtn'", TextView.class);
    view2131624139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindLoginPassword target = this.target;
    // Reading and then clearing target makes a second unbind fail fast instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyCodeEt = null;
    target.submitBtn = null;
    target.statusIv = null;
    target.passwordCheckRl = null;
    target.passwordEt = null;
    target.backRv = null;
    target.verifyCodeBtn = null;

    // Removing each listener drops the anonymous classes that capture target, so these views no
    // longer point back at the screen.
    view2131624140.setOnClickListener(null);
    view2131624140 = null;
    view2131624144.setOnClickListener(null);
    view2131624144 = null;
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
    view2131624139.setOnClickListener(null);
    view2131624139 = null;
  }
}
