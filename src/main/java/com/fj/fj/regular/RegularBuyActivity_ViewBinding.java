/*
 * Fills RegularBuyActivity's annotated view fields by id and sends clicks on four of those views
 * to onViewClicked. A later unbind clears the fields and detaches those listeners. Any id missing
 * from the layout, or bound to a view of another type, throws while the constructor runs.
 */
package com.fj.fj.regular;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fj.fj.R;

public class RegularBuyActivity_ViewBinding implements Unbinder {
  private RegularBuyActivity target;

  /**
   * The four views with click listeners are kept here so unbind can detach them later.
   */
  private View takeInBtnView;
  private View backRvView;
  private View selectSaleTvView;
  private View buyTvView;

  @UiThread
  public RegularBuyActivity_ViewBinding(RegularBuyActivity target) {
    // Searches from the window's decor view, so this form only works after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegularBuyActivity_ViewBinding(final RegularBuyActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception message when the id is missing or
    // the view has another type.
    target.willProfitTv = Utils.findRequiredViewAsType(source, R.id.will_profit_tv, "field 'willProfitTv'", TextView.class);
    target.startMoneyTv = Utils.findRequiredViewAsType(source, R.id.start_money_tv, "field 'startMoneyTv'", SuperTextView.class);
    target.buyMoneyEt = Utils.findRequiredViewAsType(source, R.id.buy_money_et, "field 'buyMoneyEt'", EditText.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.rate_tv, "field 'rateTv'", SuperTextView.class);
    target.canBuyTv = Utils.findRequiredViewAsType(source, R.id.can_buy_tv, "field 'canBuyTv'", SuperTextView.class);
    // Click views are looked up first and cast second, so the same View object gets both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.take_in_btn, "field 'takeInBtn' and method 'onViewClicked'");
    target.takeInBtn = Utils.castView(view, R.id.take_in_btn, "field 'takeInBtn'", TextView.class);
    takeInBtnView = view;
    // A DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.welfareEarning = Utils.findRequiredViewAsType(source, R.id.tv_welfare, "field 'welfareEarning'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.regularNameTv = Utils.findRequiredViewAsType(source, R.id.regular_name_tv, "field 'regularNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_rv, "field 'backRv' and method 'onViewClicked'");
    target.backRv = Utils.castView(view, R.id.back_rv, "field 'backRv'", RelativeLayout.class);
    backRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_sale_tv, "field 'selectSaleTv' and method 'onViewClicked'");
    target.selectSaleTv = Utils.castView(view, R.id.select_sale_tv, "field 'selectSaleTv'", SuperTextView.class);
    selectSaleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_tv, "field 'buyTv' and method 'onViewClicked'");
    target.buyTv = Utils.castView(view, R.id.buy_tv, "field 'buyTv'", TextView.class);
    buyTvView = view;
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
    RegularBuyActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind.
    target.willProfitTv = null;
    target.startMoneyTv = null;
    target.buyMoneyEt = null;
    target.rateTv = null;
    target.canBuyTv = null;
    target.takeInBtn = null;
    target.welfareEarning = null;
    target.balanceTv = null;
    target.regularNameTv = null;
    target.backRv = null;
    target.selectSaleTv = null;
    target.buyTv = null;

    // Each listener is removed before its view reference is dropped.
    takeInBtnView.setOnClickListener(null);
    takeInBtnView = null;
    backRvView.setOnClickListener(null);
    backRvView = null;
    selectSaleTvView.setOnClickListener(null);
    selectSaleTvView = null;
    buyTvView.setOnClickListener(null);
    buyTvView = null;
  }
}
