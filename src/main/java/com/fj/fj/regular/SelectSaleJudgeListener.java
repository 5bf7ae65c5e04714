/*
 * Sends each response string given to succ to SelectSaleActivity.showSales. The Object target is
 * cast on every call, so a wrong type throws ClassCastException there.
 */
package com.fj.fj.regular;

import com.fj.fj.tools.NetTools;

final class SelectSaleJudgeListener implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String response) {
        ((SelectSaleActivity)this.target).showSales(response);
    }

    public SelectSaleJudgeListener(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String response) {
        this.call(response);
    }
}
