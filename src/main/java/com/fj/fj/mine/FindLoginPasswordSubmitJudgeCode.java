/*
 * Forwards a NetTools.JudgeCode success string to FindLoginPassword.onSubmitResult, so the target
 * must be a FindLoginPassword or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

final class FindLoginPasswordSubmitJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((FindLoginPassword) this.target).onSubmitResult(str);
    }

    public FindLoginPasswordSubmitJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
