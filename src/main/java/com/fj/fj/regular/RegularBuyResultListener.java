/*
 * Passes each response string received through succ to RegularBuyActivity.onPaySuccess. The target
 * stays an Object and is cast on each call, so a wrong type fails there.
 */
package com.fj.fj.regular;

import com.fj.fj.tools.NetTools;

final class RegularBuyResultListener implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String response) {
        ((RegularBuyActivity)this.target).onPaySuccess(response);
    }

    public RegularBuyResultListener(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String response) {
        this.call(response);
    }
}
