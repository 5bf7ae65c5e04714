package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

/**
 * Forwards a NetTools.JudgeCode success result to MineFragment.onSaleStatusResult; the target must
 * be a MineFragment or the cast throws.
 */
final class MineFragmentSaleStatusJudgeCode implements NetTools.JudgeCode {
    /**
     * Held untyped; passing something other than a MineFragment fails at the first success result.
     */
    private final Object target;

    private final void call(String str) {
        ((MineFragment) this.target).onSaleStatusResult(str);
    }

    public MineFragmentSaleStatusJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
