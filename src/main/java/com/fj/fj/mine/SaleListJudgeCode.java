package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

/**
 * Forwards a NetTools.JudgeCode success result to SaleActivity.onSaleListResult; the target must
 * be a SaleActivity or the cast throws.
 */
final class SaleListJudgeCode implements NetTools.JudgeCode {
    /**
     * The target is kept untyped, so a wrong target type fails when a response arrives, not at
     * construction.
     */
    private final Object target;

    private final void call(String str) {
        ((SaleActivity) this.target).onSaleListResult(str);
    }

    public SaleListJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
