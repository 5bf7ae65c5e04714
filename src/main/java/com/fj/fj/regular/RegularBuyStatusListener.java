package com.fj.fj.regular;

import com.fj.fj.tools.NetTools;

/**
 * Routes the status response named by this class to RegularBuyActivity; target must be a
 * RegularBuyActivity, checked on succ.
 */
final class RegularBuyStatusListener implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String response) {
        ((RegularBuyActivity)this.target).showBalance(response);
    }

    public RegularBuyStatusListener(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String response) {
        this.call(response);
    }
}
