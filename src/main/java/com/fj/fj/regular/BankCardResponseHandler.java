/*
 * Hands each response string received through succ to TakeOutActivity.showBankCard. The Object
 * target is cast on every call, so a wrong type fails only when a response arrives.
 */
package com.fj.fj.regular;

import com.fj.fj.tools.NetTools;

final class BankCardResponseHandler implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String response) {
        ((TakeOutActivity)this.target).showBankCard(response);
    }

    public BankCardResponseHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String response) {
        this.call(response);
    }
}
