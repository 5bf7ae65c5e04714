/*
 * Wires the SaleActivity screen's views into its fields and its clicks into its handler, and
 * undoes both on unbind. The two-argument constructor looks up each id under a root view and
 * assigns the result to the matching target field. A lookup fails if the view is missing or of the
 * wrong type. Six of those views also get a debouncing click listener that forwards to
 * target.onViewClicked, and this binder keeps them in its own fields. unbind clears the target
 * fields, then detaches those six listeners, and may run only once per binder.
 */
package com.fj.fj.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fj.fj.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class SaleActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. unbind sets it to null and uses that null to detect
   * a second call.
   */
  private SaleActivity target;

  /**
   * Keeps a clickable view so unbind can remove its listener. The five view fields below do the
   * same for their own views.
   */
  private View view2131624259;

  private View view2131624267;

  private View view2131624109;

  private View view2131624256;

  private View view2131624253;

  private View view2131624266;

  @UiThread
  public SaleActivity_ViewBinding(SaleActivity target) {
    // Uses the window's decor view as the lookup root, so SaleActivity must have called
    // setContentView before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleActivity_ViewBinding(final SaleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent under source. The typed variant also fails if the view found is not an
    // EasyRecyclerView.
    target.getRecordRv = Utils.findRequiredViewAsType(source, R.id.get_record_rv, "field 'getRecordRv'", EasyRecyclerView.class);
    target.saleTv = Utils.findRequiredViewAsType(source, R.id.sale_tv, "field 'saleTv'", TextView.class);
    target.saleTagV = Utils.findRequiredView(source, R.id.sale_tag_v, "field 'saleTagV'");
    target.cashbackRecordRv = Utils.findRequiredViewAsType(source, R.id.cashback_record_rv, "field 'cashbackRecordRv'", EasyRecyclerView.class);
    target.inciteTv = Utils.findRequiredViewAsType(source, R.id.incite_tv, "field 'inciteTv'", TextView.class);
    // A clickable view is looked up once as a plain View, then cast for the field and reused for
    // the listener, so both refer to the same object.
    view = Utils.findRequiredView(source, R.id.sale_used_ll, "field 'saleUsedLl' and method 'onViewClicked'");
    target.saleUsedLl = Utils.castView(view, R.id.sale_used_ll, "field 'saleUsedLl'", LinearLayout.class);
    view2131624259 = view;
    // The debouncing listener filters rapid repeat taps, so one burst calls onViewClicked once.
    // All six listeners pass the tapped view, so onViewClicked must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.saleOverdueTagV = Utils.findRequiredView(source, R.id.sale_overdue_tag_v, "field 'saleOverdueTagV'");
    target.saleRv = Utils.findRequiredViewAsType(source, R.id.sale_rv, "field 'saleRv'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cashback_record_tv, "field 'cashbackRecordTv' and method 'onViewClicked'");
    target.cashbackRecordTv = Utils.castView(view, R.id.cashback_record_tv, "field 'cashbackRecordTv'", TextView.class);
    view2131624267 = view;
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
    target.getRecordLl = Utils.findRequiredViewAsType(source, R.id.get_record_ll, "field 'getRecordLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sale_ll, "field 'saleLl' and method 'onViewClicked'");
    target.saleLl = Utils.castView(view, R.id.sale_ll, "field 'saleLl'", LinearLayout.class);
    view2131624256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.saleUsedTagV = Utils.findRequiredView(source, R.id.sale_used_tag_v, "field 'saleUsedTagV'");
    target.overdueLl = Utils.findRequiredViewAsType(source, R.id.overdue_ll, "field 'overdueLl'", LinearLayout.class);
    target.saleOverdueTv = Utils.findRequiredViewAsType(source, R.id.sale_overdue_tv, "field 'saleOverdueTv'", TextView.class);
    target.saleUsedRv = Utils.findRequiredViewAsType(source, R.id.sale_used_rv, "field 'saleUsedRv'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sale_overdue_ll, "field 'saleOverdueLl' and method 'onViewClicked'");
    target.saleOverdueLl = Utils.castView(view, R.id.sale_overdue_ll, "field 'saleOverdueLl'", LinearLayout.class);
    view2131624253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_record_tv, "field 'getRecordTv' and method 'onViewClicked'");
    target.getRecordTv = Utils.castView(view, R.id.get_record_tv, "field 'getRecordTv'", TextView.class);
    view2131624266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from its id tv_get_encourage, and renaming either side must keep this
    // mapping.
    target.encourageTipTv = Utils.findRequiredViewAsType(source, R.id.tv_get_encourage, "field 'encourageTipTv'", TextView.class);
    target.cashbackRecordLl = Utils.findRequiredViewAsType(source, R.id.cashback_record_ll, "field 'cashbackRecordLl'", LinearLayout.class);
    target.saleUsedTv = Utils.findRequiredViewAsType(source, R.id.sale_used_tv, "field 'saleUsedTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleActivity target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder has already dropped its reference to the activity
    // even if a later line throws.
    this.target = null;

    target.getRecordRv = null;
    target.saleTv = null;
    target.saleTagV = null;
    target.cashbackRecordRv = null;
    target.inciteTv = null;
    target.saleUsedLl = null;
    target.saleOverdueTagV = null;
    target.saleRv = null;
    target.cashbackRecordTv = null;
    target.backRv = null;
    target.getRecordLl = null;
    target.saleLl = null;
    target.saleUsedTagV = null;
    target.overdueLl = null;
    target.saleOverdueTv = null;
    target.saleUsedRv = null;
    target.saleOverdueLl = null;
    target.getRecordTv = null;
    target.encourageTipTv = null;
    target.cashbackRecordLl = null;
    target.saleUsedTv = null;

    // Removing the listeners releases the anonymous classes, which capture target, from the views.
    view2131624259.setOnClickListener(null);
    view2131624259 = null;
    view2131624267.setOnClickListener(null);
    view2131624267 = null;
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
    view2131624256.setOnClickListener(null);
    view2131624256 = null;
    view2131624253.setOnClickListener(null);
    view2131624253 = null;
    view2131624266.setOnClickListener(null);
    view2131624266 = null;
  }
}
