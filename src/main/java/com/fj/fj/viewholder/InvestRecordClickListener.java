/*
 * Forwards a row click to openAgreement on the view holder it was built with, casting the stored
 * holder and record back to their types and passing along the clicked view.
 */
package com.fj.fj.viewholder;

import android.view.View;

import com.fj.fj.bean.RecordInvest;

final class InvestRecordClickListener implements View.OnClickListener {
    /**
     * Both fields are typed as Object and cast on each click, so a holder that is not an
     * InvestRecordViewHolder fails only when a click arrives.
     */
    private final Object holder;
    private final Object record;
    private final void handleClick(View view) {
        ((InvestRecordViewHolder)this.holder).
                openAgreement((RecordInvest) this.record, view);
    }

    public InvestRecordClickListener(Object holder, Object record) {
        this.holder = holder;
        this.record = record;
    }

    @Override
    public final void onClick(View view) {
        this.handleClick(view);
    }
}
