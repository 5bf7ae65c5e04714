/*
 * Forwards each response string delivered to succ to RegularInfoActivity.showRegularInfo. The
 * Object target is cast when the call is made, not at construction.
 */
package com.fj.fj.regular;

import com.fj.fj.tools.NetTools;

final class RegularInfoJudgeListener implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String response) {
        ((RegularInfoActivity)this.target).showRegularInfo(response);
    }

    public RegularInfoJudgeListener(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String response) {
        this.call(response);
    }
}
