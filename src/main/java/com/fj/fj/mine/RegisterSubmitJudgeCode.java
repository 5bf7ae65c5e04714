/*
 * Forwards a NetTools.JudgeCode success string to RegisterActivity.onRegisterResult, so the target
 * must be a RegisterActivity or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

final class RegisterSubmitJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((RegisterActivity) this.target).onRegisterResult(str);
    }

    public RegisterSubmitJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
