package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

/**
 * Forwards a NetTools.JudgeCode success result to InvestRecordActivity.onSumResult; the
 * target must be that activity or the cast throws.
 */
final class InvestRecordSumJudgeCode implements NetTools.JudgeCode {
    /**
     * The target is stored untyped; the activity cast happens per success callback, not when this
     * is built.
     */
    private final Object target;

    private final void call(String str) {
        ((InvestRecordActivity) this.target).onSumResult(str);
    }

    public InvestRecordSumJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
