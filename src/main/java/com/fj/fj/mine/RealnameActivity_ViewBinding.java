/*
 * Binds the real-name screen's views to fields of a RealnameActivity and sends clicks on the back
 * area and the submit button to its onViewClicked; unbind undoes all of it. The constructor must
 * run after the activity's content view is set, since each lookup searches the given view tree,
 * and unbind may run only once after that.
 */
package com.fj.fj.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fj.fj.R;

public class RealnameActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a second unbind call is detected.
   */
  private RealnameActivity target;

  private View viewBackRv;

  private View viewSubmitBtn;

  @UiThread
  public RealnameActivity_ViewBinding(RealnameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealnameActivity_ViewBinding(final RealnameActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes this lookup throw with the given description, so a layout without
    // back_rv fails when binding rather than on the first click.
    view = Utils.findRequiredView(source, R.id.back_rv, "field 'backRv' and method 'onViewClicked'");
    target.backRv = Utils.castView(view, R.id.back_rv, "field 'backRv'", RelativeLayout.class);
    viewBackRv = view;
    // The debouncing listener drops a click that arrives while the previous one is still pending,
    // so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.idNumEt = Utils.findRequiredViewAsType(source, R.id.id_num_et, "field 'idNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    viewSubmitBtn = view;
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
    RealnameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRv = null;
    target.nameEt = null;
    target.idNumEt = null;
    target.submitBtn = null;

    // Both listeners capture target, so clearing them lets the activity be freed even if the views
    // outlive it.
    viewBackRv.setOnClickListener(null);
    viewBackRv = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
