/*
 * Forwards each response string passed to succ to TakeOutRecordActivity.showRecords. The stored
 * Object target is cast on every call, so a wrong type fails only then.
 */
package com.fj.fj.regular;

import com.fj.fj.tools.NetTools;

final class TakeOutRecordJudgeListener implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String response) {
        ((TakeOutRecordActivity)this.target).showRecords(response);
    }

    public TakeOutRecordJudgeListener(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String response) {
        this.call(response);
    }
}
