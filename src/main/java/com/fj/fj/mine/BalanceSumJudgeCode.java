/*
 * Forwards a NetTools.JudgeCode success string to BalanceActivity.onBalanceResult, so the target
 * must be a BalanceActivity or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

final class BalanceSumJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((BalanceActivity) this.target).onBalanceResult(str);
    }

    public BalanceSumJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
