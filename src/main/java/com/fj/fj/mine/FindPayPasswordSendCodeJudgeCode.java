/*
 * Forwards a NetTools.JudgeCode success string to FindPayPassword.onSendCodeResult, so the target
 * must be a FindPayPassword or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

final class FindPayPasswordSendCodeJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((FindPayPassword) this.target).onSendCodeResult(str);
    }

    public FindPayPasswordSendCodeJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
