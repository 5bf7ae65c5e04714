/*
 * Delivers each response string from succ to RegularFragment.showRegularList. The stored Object
 * target is cast to RegularFragment on every call.
 */
package com.fj.fj.regular;

import com.fj.fj.tools.NetTools;

final class RegularListListener implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String response) {
        ((RegularFragment)this.target).showRegularList(response);
    }

    public RegularListListener(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String response) {
        this.call(response);
    }
}
