package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

/**
 * Forwards a NetTools.JudgeCode success result to MineFragment.onBalanceResult; a target of
 * another type throws ClassCastException.
 */
final class MineFragmentBalanceJudgeCode implements NetTools.JudgeCode {
    /**
     * The target is untyped; the MineFragment cast happens per success, so a wrong argument fails
     * only then.
     */
    private final Object target;

    private final void call(String str) {
        ((MineFragment) this.target).onBalanceResult(str);
    }

    public MineFragmentBalanceJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
