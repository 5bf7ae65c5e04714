/*
 * Wires PhoneActivity's phone field, back button and submit button to the layout. Both buttons
 * forward clicks to onViewClicked through a debouncing listener. unbind clears the activity's
 * fields and the two listeners, and throws if it is called again.
 */
package com.fj.fj.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fj.fj.R;

public class PhoneActivity_ViewBinding implements Unbinder {
    private PhoneActivity target;

    /**
     * Kept so that unbind can remove the click listeners from these two views.
     */
    private View view2131624109;
    private View view2131624204;

    @UiThread
    public PhoneActivity_ViewBinding(PhoneActivity target) {
        // Uses the window decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
        this.target = target;

        View view;
        // The edit text gets no listener, so no view field is kept for it.
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back_rv, "field 'backRv' and method 'onViewClicked'");
        target.backRv = Utils.castView(view, R.id.back_rv, "field 'backRv'", RelativeLayout.class);
        view2131624109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
        target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
        view2131624204 = view;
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
        PhoneActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEt = null;
        target.backRv = null;
        target.submitTv = null;

        view2131624109.setOnClickListener(null);
        view2131624109 = null;
        view2131624204.setOnClickListener(null);
        view2131624204 = null;
    }
}
