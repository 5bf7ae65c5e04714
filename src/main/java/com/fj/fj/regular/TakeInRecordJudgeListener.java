/*
 * Hands each response string delivered to succ to TakeInRecordActivity.showRecords. The target is
 * kept as an Object and cast on every call.
 */
package com.fj.fj.regular;

import com.fj.fj.tools.NetTools;

final class TakeInRecordJudgeListener implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String response) {
        ((TakeInRecordActivity)this.target).showRecords(response);
    }

    public TakeInRecordJudgeListener(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String response) {
        this.call(response);
    }
}
