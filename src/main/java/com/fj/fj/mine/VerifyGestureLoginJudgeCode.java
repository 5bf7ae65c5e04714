/*
 * Forwards a NetTools.JudgeCode success string to onLoginResult, so the target must be a
 * VerifyGestureActivity.GestureListener or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

final class VerifyGestureLoginJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((VerifyGestureActivity.GestureListener) this.target).onLoginResult(str);
    }

    public VerifyGestureLoginJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
