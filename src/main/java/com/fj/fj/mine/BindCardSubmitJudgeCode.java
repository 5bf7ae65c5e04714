/*
 * Forwards a NetTools.JudgeCode success string to BindCardActivity.onBindResult, so the target
 * must be a BindCardActivity or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

final class BindCardSubmitJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((BindCardActivity) this.target).onBindResult(str);
    }

    public BindCardSubmitJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
