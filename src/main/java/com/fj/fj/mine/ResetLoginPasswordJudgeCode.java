/*
 * Forwards a NetTools.JudgeCode success string to ResetLoginPasswordActivity.onResetResult, so the
 * target must be that activity or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

final class ResetLoginPasswordJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((ResetLoginPasswordActivity) this.target).onResetResult(str);
    }

    public ResetLoginPasswordJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
