package com.fj.fj.regular;

import com.fj.fj.tools.NetTools;

/**
 * Second TakeInActivity response route, calling a different handler from TakeInCodeListener;
 * target must be a TakeInActivity.
 */
final class TakeInListener implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String response) {
        ((TakeInActivity)this.target).showBankCard(response);
    }

    public TakeInListener(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String response) {
        this.call(response);
    }
}
