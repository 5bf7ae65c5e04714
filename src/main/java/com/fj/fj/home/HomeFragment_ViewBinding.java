/*
 * Connects HomeFragment's annotated fields to views in an inflated layout and routes clicks on
 * five of them to onViewClicked. The constructor looks up each required view by id, casts it to
 * the field's type and assigns it on the target. It also keeps the five clickable views in its own
 * fields so unbind can detach their listeners. unbind may run only once, because a second call
 * throws.
 */
package com.fj.fj.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fj.fj.R;
import com.fj.fj.widget.NoticeView;
import com.yyydjk.library.BannerLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also marks that the bindings are gone.
   */
  private HomeFragment target;

  /**
   * These five views are the ones given click listeners, and they are kept so those listeners can
   * be removed later.
   */
  private View viewHomeBidBtn;
  private View viewSafetyGuarantee;
  private View viewBankDeposit;
  private View viewNewLl;
  private View viewFriendLl;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws an IllegalStateException that includes the description
    // string, so the layout must contain every one of these ids.
    target.homeBidNameTv = Utils.findRequiredViewAsType(source, R.id.home_bid_name_tv, "field 'homeBidNameTv'", TextView.class);
    target.bidName = Utils.findRequiredViewAsType(source, R.id.tv_bid_name, "field 'bidName'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    view = Utils.findRequiredView(source, R.id.home_bid_btn, "field 'homeBidBtn' and method 'onViewClicked'");
    target.homeBidBtn = Utils.castView(view, R.id.home_bid_btn, "field 'homeBidBtn'", RelativeLayout.class);
    viewHomeBidBtn = view;
    // DebouncingOnClickListener discards rapid repeat clicks before they reach onViewClicked. The
    // same wrapper is used for all five clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safety_guarantee, "field 'safetyGuarantee' and method 'onViewClicked'");
    target.safetyGuarantee = Utils.castView(view, R.id.rl_safety_guarantee, "field 'safetyGuarantee'", RelativeLayout.class);
    viewSafetyGuarantee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeBidRateTv = Utils.findRequiredViewAsType(source, R.id.home_bid_rate_tv, "field 'homeBidRateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank_deposit, "field 'bankDeposit' and method 'onViewClicked'");
    target.bankDeposit = Utils.castView(view, R.id.rl_bank_deposit, "field 'bankDeposit'", RelativeLayout.class);
    viewBankDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_ll, "field 'newLl' and method 'onViewClicked'");
    target.newLl = Utils.castView(view, R.id.new_ll, "field 'newLl'", LinearLayout.class);
    viewNewLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.canBuyTv = Utils.findRequiredViewAsType(source, R.id.can_buy_tv, "field 'canBuyTv'", TextView.class);
    target.noticeView = Utils.findRequiredViewAsType(source, R.id.noticeView, "field 'noticeView'", NoticeView.class);
    view = Utils.findRequiredView(source, R.id.friend_ll, "field 'friendLl' and method 'onViewClicked'");
    target.friendLl = Utils.castView(view, R.id.friend_ll, "field 'friendLl'", LinearLayout.class);
    viewFriendLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bidLableIv = Utils.findRequiredViewAsType(source, R.id.bid_lable_iv, "field 'bidLableIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice fails here, after target has already become null from the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so a failure part way through still counts as
    // unbound.
    this.target = null;

    target.homeBidNameTv = null;
    target.bidName = null;
    target.banner = null;
    target.homeBidBtn = null;
    target.safetyGuarantee = null;
    target.homeBidRateTv = null;
    target.bankDeposit = null;
    target.newLl = null;
    target.canBuyTv = null;
    target.noticeView = null;
    target.friendLl = null;
    target.bidLableIv = null;

    // Removing the listeners stops the views from calling back into a fragment whose fields are
    // already null.
    viewHomeBidBtn.setOnClickListener(null);
    viewHomeBidBtn = null;
    viewSafetyGuarantee.setOnClickListener(null);
    viewSafetyGuarantee = null;
    viewBankDeposit.setOnClickListener(null);
    viewBankDeposit = null;
    viewNewLl.setOnClickListener(null);
    viewNewLl = null;
    viewFriendLl.setOnClickListener(null);
    viewFriendLl = null;
  }
}
