/*
 * Connects the FindPayPassword screen to its layout. It looks up eight required views, stores them
 * in the activity's fields, and wires four of them (back area, status icon, code button, submit)
 * to onViewClicked. phoneEt is the only field bound here that has no counterpart in the
 * login-password binding. Any missing view or wrong type throws while the constructor runs, before
 * the screen is used. unbind clears every field and listener it set and refuses to run twice.
 */
package com.fj.fj.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fj.fj.R;

public class FindPayPassword_ViewBinding implements Unbinder {
  private FindPayPassword target;

  private View view2131624109;

  private View view2131624144;

  private View view2131624139;

  private View view2131624140;

  @UiThread
  public FindPayPassword_ViewBinding(FindPayPassword target) {
    // Uses the window's decor view as the search root, so every bound view must belong to the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPayPassword_ViewBinding(final FindPayPassword target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView then
    // checks the type against the field's declared class.
    view = Utils.findRequiredView(source, R.id.back_rv, "field 'backRv' and method 'onViewClicked'");
    target.backRv = Utils.castView(view, R.id.back_rv, "field 'backRv'", RelativeLayout.class);
    view2131624109 = view;
    // Debounced, so taps that land in the same frame produce only one call to onViewClicked.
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
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_code_btn, "field 'verifyCodeBtn' and method 'onViewClicked'");
    // Cast to Button, which matches the field type declared in FindPayPassword; a different widget
    // under this id would throw here.
    target.verifyCodeBtn = Utils.castView(view, R.id.verify_code_btn, "field 'verifyCodeBtn'", Button.class);
    view2131624139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.passwordCheckRl = Utils.findRequiredViewAsType(source, R.id.password_check_rl, "field 'passwordCheckRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131624140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so it needs no view field here, and unbind only nulls it.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPayPassword target = this.target;
    // A null target means unbind already ran, and this call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRv = null;
    target.statusIv = null;
    target.verifyCodeEt = null;
    target.verifyCodeBtn = null;
    target.passwordEt = null;
    target.passwordCheckRl = null;
    target.submitBtn = null;
    target.phoneEt = null;

    // Listeners are detached after the fields are cleared; these held views stay reachable even
    // though the activity fields are null.
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
    view2131624144.setOnClickListener(null);
    view2131624144 = null;
    view2131624139.setOnClickListener(null);
    view2131624139 = null;
    view2131624140.setOnClickListener(null);
    view2131624140 = null;
  }
}
