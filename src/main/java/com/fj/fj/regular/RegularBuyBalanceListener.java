package com.fj.fj.regular;

import com.fj.fj.tools.NetTools;

/**
 * Routes the balance response (assets/getsum) to RegularBuyActivity; target must be a
 * RegularBuyActivity, checked on succ.
 */
final class RegularBuyBalanceListener implements NetTools.JudgeCode {
    private final Object target;

    /**
     * This cast is the only type check on target, so a non-RegularBuyActivity throws here on
     * success.
     */
    private final void call(String response) {
        ((RegularBuyActivity)this.target).showBalance(response);
    }

    public RegularBuyBalanceListener(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String response) {
        this.call(response);
    }
}
