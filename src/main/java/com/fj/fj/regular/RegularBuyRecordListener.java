package com.fj.fj.regular;

import com.fj.fj.tools.NetTools;

/**
 * Routes the record response named by this class to RegularBuyActivity; target must be a
 * RegularBuyActivity, checked on succ.
 */
final class RegularBuyRecordListener implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String response) {
        ((RegularBuyActivity)this.target).showRegularInfo(response);
    }

    public RegularBuyRecordListener(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String response) {
        this.call(response);
    }
}
