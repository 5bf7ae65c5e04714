/*
 * Forwards a NetTools.JudgeCode success string to RegisterActivity.onSendCodeResult, so the target
 * must be a RegisterActivity or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

final class RegisterSendCodeJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((RegisterActivity) this.target).onSendCodeResult(str);
    }

    public RegisterSendCodeJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
