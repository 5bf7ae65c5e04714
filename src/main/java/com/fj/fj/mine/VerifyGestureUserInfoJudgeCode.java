package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

/**
 * Forwards a NetTools.JudgeCode success result to VerifyGestureActivity.onUserInfoResult; the target
 * must be a VerifyGestureActivity or the cast throws.
 */
final class VerifyGestureUserInfoJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    /**
     * The cast is deferred to each success callback; passing another type compiles but throws when
     * the response arrives.
     */
    private final void call(String str) {
        ((VerifyGestureActivity) this.target).onUserInfoResult(str);
    }

    public VerifyGestureUserInfoJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
