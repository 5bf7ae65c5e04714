/*
 * Forwards a NetTools.JudgeCode success string to InvestRecordActivity.onRecordListResult, so the
 * target must be an InvestRecordActivity or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

final class InvestRecordListJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((InvestRecordActivity) this.target).onRecordListResult(str);
    }

    public InvestRecordListJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
