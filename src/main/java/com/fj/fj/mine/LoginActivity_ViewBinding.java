/*
 * Binds a LoginActivity's views to its fields and sends clicks on five of them to its
 * onViewClicked. The constructor finds each view by id under the given root, casts it to the
 * field's type and stores it on the target. For clickable views it attaches a
 * DebouncingOnClickListener that forwards the clicked view, so onViewClicked can switch on its id.
 * Those views are also kept here so unbind can detach their listeners and clear the target's
 * fields, which it allows only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind and null afterwards, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove its listener; the same holds for the four View fields below.
   */
  private View loginBtnView;

  private View forgotPasswordView;

  private View registerView;

  private View passwordCheckView;

  private View backView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root, so any view in the activity's whole layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not in the layout or the view is of another
    // type, and the description string names the field in that error.
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'statusIv'", ImageView.class);
    // A view that has both a field and a handler is found once as a plain View and then cast, so
    // the stored field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_tv, "field 'forgotPasswordTv' and method 'onViewClicked'");
    target.forgotPasswordTv = Utils.castView(view, R.id.forgot_password_tv, "field 'forgotPasswordTv'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onViewClicked'");
    target.registerTv = Utils.castView(view, R.id.register_tv, "field 'registerTv'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // passwordEt has no handler, so it is only looked up and stored, with no listener.
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_check_rl, "field 'passwordCheckRl' and method 'onViewClicked'");
    target.passwordCheckRl = Utils.castView(view, R.id.password_check_rl, "field 'passwordCheckRl'", RelativeLayout.class);
    passwordCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_rv, "field 'backRv' and method 'onViewClicked'");
    target.backRv = Utils.castView(view, R.id.back_rv, "field 'backRv'", RelativeLayout.class);
    backView = view;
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
    LoginActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusIv = null;
    target.loginBtn = null;
    target.forgotPasswordTv = null;
    target.registerTv = null;
    target.passwordEt = null;
    target.passwordCheckRl = null;
    target.phoneTv = null;
    target.backRv = null;

    // The listeners hold the target activity, so removing them stops the views from keeping it.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    passwordCheckView.setOnClickListener(null);
    passwordCheckView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
