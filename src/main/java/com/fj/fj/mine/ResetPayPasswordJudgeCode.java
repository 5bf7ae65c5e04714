/*
 * Forwards a NetTools.JudgeCode success string to ResetPayPasswordActivity.onResetResult, so the
 * target must be that activity or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

final class ResetPayPasswordJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((ResetPayPasswordActivity) this.target).onResetResult(str);
    }

    public ResetPayPasswordJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
