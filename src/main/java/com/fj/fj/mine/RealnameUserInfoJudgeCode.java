/*
 * Forwards a NetTools.JudgeCode success string to RealnameActivity.onUserInfoResult, so the target
 * must be a RealnameActivity or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

final class RealnameUserInfoJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((RealnameActivity) this.target).onUserInfoResult(str);
    }

    public RealnameUserInfoJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
