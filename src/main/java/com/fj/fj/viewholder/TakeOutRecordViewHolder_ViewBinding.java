/*
 * Binds the three SuperTextView fields of TakeOutRecordViewHolder by view id, and unbind clears
 * them again. unbind may run once per binding.
 */
package com.fj.fj.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fj.fj.R;

public class TakeOutRecordViewHolder_ViewBinding implements Unbinder {
    private TakeOutRecordViewHolder target;

    @UiThread
    public TakeOutRecordViewHolder_ViewBinding(TakeOutRecordViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", SuperTextView.class);
        target.timeBalanceTv = Utils.findRequiredViewAsType(source, R.id.time_balance_tv, "field 'timeBalanceTv'", SuperTextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", SuperTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeOutRecordViewHolder target = this.target;
        // A second call to unbind throws IllegalStateException, because the first call already
        // nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so the holder is no
        // longer held by this binding.
        this.target = null;

        target.statusTv = null;
        target.timeBalanceTv = null;
        target.moneyTv = null;
    }
}
