package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

/**
 * Forwards a NetTools.JudgeCode success result to SaleActivity.onInciteResult; a target of
 * another type throws ClassCastException.
 */
final class SaleInciteJudgeCode implements NetTools.JudgeCode {
    /**
     * The target is held as Object, so its type is checked only by the cast in call, when succ
     * runs.
     */
    private final Object target;

    private final void call(String str) {
        ((SaleActivity) this.target).onInciteResult(str);
    }

    public SaleInciteJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
