/*
 * Forwards a NetTools.JudgeCode success string to LoginActivity.onUserInfoResult, so the target
 * must be a LoginActivity or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

final class LoginUserInfoJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((LoginActivity) this.target).onUserInfoResult(str);
    }

    public LoginUserInfoJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
