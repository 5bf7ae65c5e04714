/*
 * Wires the bank-card center screen's views into its activity's fields and sends clicks on the
 * bind-card button and the back area to the activity's onViewClicked. The constructor looks up
 * each view by id under a source root and assigns it to the target field. For the two clickable
 * views it also keeps the view in its own field and attaches a debouncing listener. unbind must
 * follow once: it nulls the target's fields, detaches both listeners and throws if called again.
 */
package com.fj.fj.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fj.fj.R;

public class BankCardCenterActivity_ViewBinding implements Unbinder {
  private BankCardCenterActivity target;

  private View view2131624134;

  private View view2131624109;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this runs, or the required lookups fail.
   */
  @UiThread
  public BankCardCenterActivity_ViewBinding(BankCardCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardCenterActivity_ViewBinding(final BankCardCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent under source or the view has another type, so a layout change without a matching
    // field change fails here at bind time.
    target.cardInfoLl = Utils.findRequiredViewAsType(source, R.id.card_info_ll, "field 'cardInfoLl'", LinearLayout.class);
    target.bankLimitTv = Utils.findRequiredViewAsType(source, R.id.bank_limit_tv, "field 'bankLimitTv'", TextView.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bankNameTv'", TextView.class);
    target.bankNumTv = Utils.findRequiredViewAsType(source, R.id.bank_num_tv, "field 'bankNumTv'", TextView.class);
    target.bankIconIv = Utils.findRequiredViewAsType(source, R.id.bank_icon_iv, "field 'bankIconIv'", ImageView.class);
    target.noCardRl = Utils.findRequiredViewAsType(source, R.id.no_card_rl, "field 'noCardRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bind_card_btn, "field 'bindCardBtn' and method 'onViewClicked'");
    target.bindCardBtn = Utils.castView(view, R.id.bind_card_btn, "field 'bindCardBtn'", Button.class);
    // Kept so unbind can remove this listener, because the target's own field is nulled before the
    // listeners are cleared.
    view2131624134 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardInfoLl = null;
    target.bankLimitTv = null;
    target.bankNameTv = null;
    target.bankNumTv = null;
    target.bankIconIv = null;
    target.noCardRl = null;
    target.bindCardBtn = null;
    target.backRv = null;

    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
  }
}
