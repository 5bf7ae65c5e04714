/*
 * Forwards a NetTools.JudgeCode success string to SetPayPasswordActivity.onSetResult, so the
 * target must be that activity or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

final class SetPayPasswordJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((SetPayPasswordActivity) this.target).onSetResult(str);
    }

    public SetPayPasswordJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
