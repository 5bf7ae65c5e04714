/*
 * Connects the bind-card form's views to BindCardActivity's fields and sends clicks on the submit
 * button, bank selector, back area and code button to its onViewClicked. Each of those four
 * clickable views is also held in its own field so unbind can later remove its listener; the three
 * input fields and the bank name label are only assigned. Construction must be followed by exactly
 * one unbind, which nulls the eight target fields, detaches the four listeners and throws if
 * repeated.
 */
package com.fj.fj.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fj.fj.R;

public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  private View view2131624140;

  private View view2131624135;

  private View view2131624109;

  private View view2131624139;

  /**
   * Binds against the decor view, so it only works once setContentView has put the form in the
   * window.
   */
  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws IllegalStateException naming the quoted field, so
    // the layout and the field types must stay in step.
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bankNameTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.cardNumEt = Utils.findRequiredViewAsType(source, R.id.card_num_et, "field 'cardNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    view2131624140 = view;
    // The debouncing wrapper drops a repeat click that arrives before the first has finished its
    // main-thread pass, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_bank_ll, "field 'selectBankLl' and method 'onViewClicked'");
    target.selectBankLl = Utils.castView(view, R.id.select_bank_ll, "field 'selectBankLl'", LinearLayout.class);
    view2131624135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    BindCardActivity target = this.target;
    // The target reference is nulled right after this check, so a second unbind fails here instead
    // of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankNameTv = null;
    target.phoneEt = null;
    target.cardNumEt = null;
    target.submitBtn = null;
    target.verifyCodeEt = null;
    target.selectBankLl = null;
    target.backRv = null;
    target.verifyCodeBtn = null;

    view2131624140.setOnClickListener(null);
    view2131624140 = null;
    view2131624135.setOnClickListener(null);
    view2131624135 = null;
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
    view2131624139.setOnClickListener(null);
    view2131624139 = null;
  }
}
