/*
 * Forwards each response string given to succ to TakeOutActivity.showBalance. The target is held
 * as an Object and cast on each call, so a wrong type throws ClassCastException there.
 */
package com.fj.fj.regular;

import com.fj.fj.tools.NetTools;

final class BalanceResponseHandler implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String response) {
        ((TakeOutActivity)this.target).showBalance(response);
    }

    public BalanceResponseHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String response) {
        this.call(response);
    }
}
