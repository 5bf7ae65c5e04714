/*
 * Connects PaymentActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks each id up under a root view, casts it to the field's type and stores it on
 * the activity. The four clickable views, the back button and the three tab headers, are also kept
 * here, and each gets a listener that forwards to onViewClicked. unbind reverses this once by
 * nulling the activity's fields and removing the listeners, and refuses a second call.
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

public class PaymentActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which uses null to detect a repeated call.
     */
    private PaymentActivity target;

    /**
     * The clickable views are kept here so that unbind can still detach their listeners after the
     * activity's fields are set to null.
     */
    private View view2131624109;
    private View view2131624192;
    private View view2131624195;
    private View view2131624198;

    @UiThread
    public PaymentActivity_ViewBinding(PaymentActivity target) {
        // With no root given, the activity's window decor view is used, so ids are searched across
        // the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the field's name when the id is absent or the view
        // has another type, so a layout mismatch shows up at bind time rather than as a null
        // later.
        target.thisMonthTv = Utils.findRequiredViewAsType(source, R.id.this_month_tv, "field 'thisMonthTv'", TextView.class);
        target.threeMonthRv = Utils.findRequiredViewAsType(source, R.id.three_month_rv, "field 'threeMonthRv'", EasyRecyclerView.class);
        target.thisMonthV = Utils.findRequiredView(source, R.id.this_month_v, "field 'thisMonthV'");
        target.threeMonthV = Utils.findRequiredView(source, R.id.three_month_v, "field 'threeMonthV'");
        target.longV = Utils.findRequiredView(source, R.id.long_v, "field 'longV'");
        target.longTv = Utils.findRequiredViewAsType(source, R.id.long_tv, "field 'longTv'", TextView.class);
        // Click-bound views are first fetched as plain Views and then cast, so the same reference
        // can be stored on the activity and also given a listener.
        view = Utils.findRequiredView(source, R.id.three_month_ll, "field 'threeMonthLl' and method 'onViewClicked'");
        target.threeMonthLl = Utils.castView(view, R.id.three_month_ll, "field 'threeMonthLl'", LinearLayout.class);
        view2131624195 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onViewClicked once.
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
        view = Utils.findRequiredView(source, R.id.this_month_ll, "field 'thisMonthLl' and method 'onViewClicked'");
        target.thisMonthLl = Utils.castView(view, R.id.this_month_ll, "field 'thisMonthLl'", LinearLayout.class);
        view2131624192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.longRv = Utils.findRequiredViewAsType(source, R.id.long_rv, "field 'longRv'", EasyRecyclerView.class);
        target.threeMonthTv = Utils.findRequiredViewAsType(source, R.id.three_month_tv, "field 'threeMonthTv'", TextView.class);
        target.thisMonthRv = Utils.findRequiredViewAsType(source, R.id.this_month_rv, "field 'thisMonthRv'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.long_ll, "field 'longLl' and method 'onViewClicked'");
        target.longLl = Utils.castView(view, R.id.long_ll, "field 'longLl'", LinearLayout.class);
        view2131624198 = view;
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
        PaymentActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the first one set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thisMonthTv = null;
        target.threeMonthRv = null;
        target.thisMonthV = null;
        target.threeMonthV = null;
        target.longV = null;
        target.longTv = null;
        target.threeMonthLl = null;
        target.backRv = null;
        target.thisMonthLl = null;
        target.longRv = null;
        target.threeMonthTv = null;
        target.thisMonthRv = null;
        target.longLl = null;

        // Removing the listeners means these views no longer reach the activity through the
        // anonymous listener classes.
        view2131624195.setOnClickListener(null);
        view2131624195 = null;
        view2131624109.setOnClickListener(null);
        view2131624109 = null;
        view2131624192.setOnClickListener(null);
        view2131624192 = null;
        view2131624198.setOnClickListener(null);
        view2131624198 = null;
    }
}
