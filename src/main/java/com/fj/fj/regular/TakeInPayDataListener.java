/*
 * Passes each response string received through succ straight to TakeInActivity.startPay. The
 * stored Object target is cast on every call.
 */
package com.fj.fj.regular;

import com.fj.fj.tools.NetTools;

final class TakeInPayDataListener implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String response) {
        ((TakeInActivity)this.target).startPay(response);
    }

    public TakeInPayDataListener(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String response) {
        this.call(response);
    }
}
