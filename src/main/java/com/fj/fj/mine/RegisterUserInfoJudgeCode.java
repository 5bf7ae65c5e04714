package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

/**
 * Holds no target because RegisterActivity.onUserInfoResult is static, so every instance behaves
 * the same.
 */
final class RegisterUserInfoJudgeCode implements NetTools.JudgeCode {
    private final void call(String str) {
        RegisterActivity.onUserInfoResult(str);
    }

    /**
     * It may fire after RegisterActivity has finished, which is why it does not refer to the
     * activity.
     */
    public RegisterUserInfoJudgeCode() {
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
