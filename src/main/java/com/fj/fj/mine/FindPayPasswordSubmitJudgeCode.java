/*
 * Forwards a NetTools.JudgeCode success string to FindPayPassword.onSubmitResult, so the target
 * must be a FindPayPassword or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

final class FindPayPasswordSubmitJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((FindPayPassword) this.target).onSubmitResult(str);
    }

    public FindPayPasswordSubmitJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
