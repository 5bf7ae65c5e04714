/*
 * Forwards a NetTools.JudgeCode success string to RealnameActivity.onRealnameResult, so the target
 * must be a RealnameActivity or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

final class RealnameVerifyJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((RealnameActivity) this.target).onRealnameResult(str);
    }

    public RealnameVerifyJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
