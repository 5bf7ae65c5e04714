package cn.jiguang.core.state;

import cn.jiguang.core.SdkInfo;

/** Whether the SDK was initialised in this process (JPushInterface.init). */
public final class SdkState {
    private static final SdkState instance = new SdkState();

    private SdkState() {
    }

    public static SdkState getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        // Checked on every call; there is no flag of its own, only SdkInfo.appContext.
        return SdkInfo.appContext != null;
    }
}
