/*
 * Connects SelectBankActivity's back button and bank list to its fields, and both to its
 * onViewClicked handler through debouncing click listeners. Each view is kept here so unbind can
 * detach its listener. unbind nulls the fields and listeners and throws if called twice.
 */
package com.fj.fj.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fj.fj.R;

public class SelectBankActivity_ViewBinding implements Unbinder {
  private SelectBankActivity target;

  private View view2131624109;

  private View view2131624272;

  @UiThread
  public SelectBankActivity_ViewBinding(SelectBankActivity target) {
    // Looks up views under the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBankActivity_ViewBinding(final SelectBankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_rv, "field 'backRv' and method 'onViewClicked'");
    target.backRv = Utils.castView(view, R.id.back_rv, "field 'backRv'", RelativeLayout.class);
    view2131624109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_bank_rv, "field 'selectBankRv' and method 'onViewClicked'");
    // The cast fails unless the view under select_bank_rv is a RecyclerView.
    target.selectBankRv = Utils.castView(view, R.id.select_bank_rv, "field 'selectBankRv'", RecyclerView.class);
    view2131624272 = view;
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
    SelectBankActivity target = this.target;
    // Bindings are single-use, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRv = null;
    target.selectBankRv = null;

    view2131624109.setOnClickListener(null);
    view2131624109 = null;
    view2131624272.setOnClickListener(null);
    view2131624272 = null;
  }
}
