package cn.jiguang.device;

/** Where the device id came from; PushDeviceHelper.registrationStatus holds the code less one. */
public final class StatusCodes {
    /**
     * The codes run from 1 to 4, so registrationStatus holds 0 to 3.
     */
    public static final int FROM_PREFS = 1;
    public static final int FROM_SETTINGS = 2;
    public static final int GENERATED = 3;
    public static final int FROM_FILE = 4;

    private StatusCodes() {
    }
}
