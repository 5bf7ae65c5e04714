package cn.jiguang.api;

/** The modules that can share the connection; name() is the registry key. */
public enum SdkType {
    /**
     * RegistrationHelper.isRegistered looks modules up by ordinal, so this order must not change.
     */
    JCORE, JPUSH, JMESSAGE, JANALYTICS, JSHARE
}
