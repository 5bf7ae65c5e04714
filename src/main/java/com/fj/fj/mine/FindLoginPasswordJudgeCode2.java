package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

/**
 * Forwards a NetTools.JudgeCode success result to FindLoginPassword.onSubmitResult; a target of
 * any other type throws ClassCastException.
 */
final class FindLoginPasswordJudgeCode2 implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((FindLoginPassword) this.target).onSubmitResult(str);
    }

    public FindLoginPasswordJudgeCode2(Object obj) {
        this.target = obj;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
