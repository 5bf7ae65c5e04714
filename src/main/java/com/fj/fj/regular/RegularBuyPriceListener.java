/*
 * Forwards each response string given to succ to RegularBuyActivity.showBottomDialog. The stored
 * Object target is cast to RegularBuyActivity on every call.
 */
package com.fj.fj.regular;

import com.fj.fj.tools.NetTools;

final class RegularBuyPriceListener implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String response) {
        ((RegularBuyActivity)this.target).showBottomDialog(response);
    }

    public RegularBuyPriceListener(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String response) {
        this.call(response);
    }
}
