/*
 * Forwards a NetTools.JudgeCode success string to PhoneActivity.onPhoneResult, so the target must
 * be a PhoneActivity or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

final class PhoneJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((PhoneActivity) this.target).onPhoneResult(str);
    }

    public PhoneJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
