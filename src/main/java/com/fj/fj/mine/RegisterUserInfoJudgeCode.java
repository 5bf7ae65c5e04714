package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

/**
 * Holds no target because RegisterActivity.onBackgroundResult is static, so every instance behaves
 * the same.
 */
final class RegisterUserInfoJudgeCode implements NetTools.JudgeCode {
    private final void call(String str) {
        RegisterActivity.onBackgroundResult(str);
    }

    public RegisterUserInfoJudgeCode() {
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
