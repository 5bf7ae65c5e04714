/*
 * Forwards a NetTools.JudgeCode success string to MessageCenterActivity.onMessagesLoaded, so the
 * target must be a MessageCenterActivity or ClassCastException is thrown.
 */
package com.fj.fj.mine;

import com.fj.fj.tools.NetTools;

final class MessageCenterListJudgeCode implements NetTools.JudgeCode {
    private final Object target;

    private final void call(String str) {
        ((MessageCenterActivity) this.target).onMessagesLoaded(str);
    }

    public MessageCenterListJudgeCode(Object target) {
        this.target = target;
    }

    @Override
    public final void succ(String str) {
        call(str);
    }
}
