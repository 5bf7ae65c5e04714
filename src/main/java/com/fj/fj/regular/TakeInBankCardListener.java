package com.fj.fj.regular;

import com.fj.fj.tools.NetTools;

/**
 * Routes the bound bank card response to TakeInActivity's showBankCard;
 * target must be a TakeInActivity.
 */
final class TakeInBankCardListener implements NetTools.JudgeCode {
    private final Object target;

    /**
     * The cast runs on each success, so the listener must be built with the TakeInActivity itself.
     */
    private final void call(String response) {
        ((TakeInActivity)this.target).showBankCard(response);
    }

    public TakeInBankCardListener(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String response) {
        this.call(response);
    }
}
