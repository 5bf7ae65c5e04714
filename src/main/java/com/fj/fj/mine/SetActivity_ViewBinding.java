/*
 * Attaches SetActivity's six views to its fields. The back button and the login-password, bank and
 * pay-password rows are wired to onViewClicked through debouncing listeners, while the version
 * text and name row are bound without clicks. The four clickable views are kept here so unbind can
 * remove their listeners after clearing the fields. A binder can be unbound only once.
 */
package com.fj.fj.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fj.fj.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View view2131624109;

  private View view2131624275;

  private View view2131624274;

  private View view2131624276;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the decor view as the root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing. castView throws if the view is not the declared type, such as SuperTextView for the
    // three rows.
    view = Utils.findRequiredView(source, R.id.back_rv, "field 'backRv' and method 'onViewClicked'");
    target.backRv = Utils.castView(view, R.id.back_rv, "field 'backRv'", RelativeLayout.class);
    view2131624109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_password_tv, "field 'loginPasswordTv' and method 'onViewClicked'");
    target.loginPasswordTv = Utils.castView(view, R.id.login_password_tv, "field 'loginPasswordTv'", SuperTextView.class);
    view2131624275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bank_tv, "field 'bankTv' and method 'onViewClicked'");
    target.bankTv = Utils.castView(view, R.id.bank_tv, "field 'bankTv'", SuperTextView.class);
    view2131624274 = view;
    // Every listener forwards to the same onViewClicked, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.pay_password_tv, "field 'payPasswordTv' and method 'onViewClicked'");
    target.payPasswordTv = Utils.castView(view, R.id.pay_password_tv, "field 'payPasswordTv'", SuperTextView.class);
    view2131624276 = view;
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
    SetActivity target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRv = null;
    target.loginPasswordTv = null;
    target.versionTv = null;
    target.bankTv = null;
    target.nameTv = null;
    target.payPasswordTv = null;

    // Detaching the listeners drops the anonymous classes that capture the activity.
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
    view2131624275.setOnClickListener(null);
    view2131624275 = null;
    view2131624274.setOnClickListener(null);
    view2131624274 = null;
    view2131624276.setOnClickListener(null);
    view2131624276 = null;
  }
}
