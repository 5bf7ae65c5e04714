/*
 * Binds MineFragment's views from the source view in the constructor and releases them in unbind.
 * For each id the constructor finds the view, casts it to the field's type where there is a field,
 * and for the twelve clickable views attaches a DebouncingOnClickListener that calls
 * target.onViewClicked, so that one method must tell the views apart by id. unbind nulls the
 * nineteen fragment fields and detaches every listener; it works once, and a second call throws.
 * It must not be used again after unbind.
 */
package com.fj.fj.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fj.fj.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is what marks the bindings as cleared.
   */
  private MineFragment target;
  /**
   * Each clickable view is also kept here so unbind can detach its listener; for about_us and
   * advice_feedback these are the only references.
   */
  private View viewTakeInBtn;
  private View viewTakeOutBtn;
  private View viewNotice;
  private View viewLogoutTv;
  private View viewBalanceLl;
  private View viewFundDetailsLl;
  private View viewInvestRecordLl;
  private View viewPaymentLl;
  private View viewMySaleLl;
  private View viewSetLl;
  private View viewAboutUs;
  private View viewAdviceFeedback;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    // findRequiredView fails if the id is not in source; the text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.take_in_btn, "field 'takeInBtn' and method 'onViewClicked'");
    // castView checks the type and fails if the view is not an ImageView, so the layout and the
    // field type must agree.
    target.takeInBtn = Utils.castView(view, R.id.take_in_btn, "field 'takeInBtn'", ImageView.class);
    viewTakeInBtn = view;
    // Clicks arriving again before the listener re-enables itself are dropped, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method with itself as argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_out_btn, "field 'takeOutBtn' and method 'onViewClicked'");
    target.takeOutBtn = Utils.castView(view, R.id.take_out_btn, "field 'takeOutBtn'", ImageView.class);
    viewTakeOutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_notice, "field 'notice' and method 'onViewClicked'");
    // This one is cast to ImageButton, unlike the ImageView above it.
    target.notice = Utils.castView(view, R.id.img_notice, "field 'notice'", ImageButton.class);
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and keep no separate reference.
    target.userLogdLl = Utils.findRequiredViewAsType(source, R.id.user_logd_ll, "field 'userLogdLl'", RelativeLayout.class);
    target.userNoLogRl = Utils.findRequiredViewAsType(source, R.id.user_no_log_rl, "field 'userNoLogRl'", RelativeLayout.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.allProfitTv = Utils.findRequiredViewAsType(source, R.id.all_profit_tv, "field 'allProfitTv'", TextView.class);
    target.assetTv = Utils.findRequiredViewAsType(source, R.id.asset_tv, "field 'assetTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout_tv, "field 'logoutTv' and method 'onViewClicked'");
    // Cast to LinearLayout, so changing the view type in the layout requires changing the field
    // too.
    target.logoutTv = Utils.castView(view, R.id.logout_tv, "field 'logoutTv'", LinearLayout.class);
    viewLogoutTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_ll, "field 'balanceLl' and method 'onViewClicked'");
    target.balanceLl = Utils.castView(view, R.id.balance_ll, "field 'balanceLl'", LinearLayout.class);
    viewBalanceLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fund_details_ll, "field 'fundDetailsLl' and method 'onViewClicked'");
    // Cast to RelativeLayout; the same holds for the next three clickable rows.
    target.fundDetailsLl = Utils.castView(view, R.id.fund_details_ll, "field 'fundDetailsLl'", RelativeLayout.class);
    viewFundDetailsLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invest_record_ll, "field 'investRecordLl' and method 'onViewClicked'");
    target.investRecordLl = Utils.castView(view, R.id.invest_record_ll, "field 'investRecordLl'", RelativeLayout.class);
    viewInvestRecordLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_ll, "field 'paymentLl' and method 'onViewClicked'");
    target.paymentLl = Utils.castView(view, R.id.payment_ll, "field 'paymentLl'", RelativeLayout.class);
    viewPaymentLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_sale_ll, "field 'mySaleLl' and method 'onViewClicked'");
    target.mySaleLl = Utils.castView(view, R.id.my_sale_ll, "field 'mySaleLl'", RelativeLayout.class);
    viewMySaleLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_ll, "field 'setLl' and method 'onViewClicked'");
    target.setLl = Utils.castView(view, R.id.set_ll, "field 'setLl'", RelativeLayout.class);
    viewSetLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three display-only views bound by type with no listener.
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.saleIv = Utils.findRequiredViewAsType(source, R.id.sale_iv, "field 'saleIv'", ImageView.class);
    target.waitGetTv = Utils.findRequiredViewAsType(source, R.id.wait_get_tv, "field 'waitGetTv'", TextView.class);
    // about_us and advice_feedback are bound only for clicks; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.about_us, "method 'onViewClicked'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_feedback, "method 'onViewClicked'");
    viewAdviceFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call the super method so these fields and listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first and a repeated call is caught by the
    // check below.
    MineFragment target = this.target;
    // A second unbind finds target null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field set in the constructor, nineteen in all, so the fragment no
    // longer holds its views.
    target.takeInBtn = null;
    target.takeOutBtn = null;
    target.notice = null;
    target.userLogdLl = null;
    target.userNoLogRl = null;
    target.phoneTv = null;
    target.loginBtn = null;
    target.allProfitTv = null;
    target.assetTv = null;
    target.logoutTv = null;
    target.balanceLl = null;
    target.fundDetailsLl = null;
    target.investRecordLl = null;
    target.paymentLl = null;
    target.mySaleLl = null;
    target.setLl = null;
    target.balanceTv = null;
    target.saleIv = null;
    target.waitGetTv = null;

    // Listeners are removed because each one keeps the fragment through target; the stored view is
    // then dropped as well.
    viewTakeInBtn.setOnClickListener(null);
    viewTakeInBtn = null;
    viewTakeOutBtn.setOnClickListener(null);
    viewTakeOutBtn = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewLogoutTv.setOnClickListener(null);
    viewLogoutTv = null;
    viewBalanceLl.setOnClickListener(null);
    viewBalanceLl = null;
    viewFundDetailsLl.setOnClickListener(null);
    viewFundDetailsLl = null;
    viewInvestRecordLl.setOnClickListener(null);
    viewInvestRecordLl = null;
    viewPaymentLl.setOnClickListener(null);
    viewPaymentLl = null;
    viewMySaleLl.setOnClickListener(null);
    viewMySaleLl = null;
    viewSetLl.setOnClickListener(null);
    viewSetLl = null;
    // The last two views have no fragment field, so clearing their listener and reference here is
    // all that releases them.
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewAdviceFeedback.setOnClickListener(null);
    viewAdviceFeedback = null;
  }
}
