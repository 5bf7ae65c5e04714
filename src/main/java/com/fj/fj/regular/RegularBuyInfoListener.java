package com.fj.fj.regular;

import com.fj.fj.tools.NetTools;

/**
 * Routes the bid info response (bids/getbid) to RegularBuyActivity; target must be a
 * RegularBuyActivity, checked on succ.
 */
final class RegularBuyInfoListener implements NetTools.JudgeCode {
    private final Object target;

    /**
     * The target is checked only by this cast, so it must be the RegularBuyActivity that made the
     * request.
     */
    private final void call(String response) {
        ((RegularBuyActivity)this.target).showRegularInfo(response);
    }

    public RegularBuyInfoListener(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String response) {
        this.call(response);
    }
}
