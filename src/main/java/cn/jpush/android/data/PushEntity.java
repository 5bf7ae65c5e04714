package cn.jpush.android.data;

import android.text.TextUtils;

import java.io.Serializable;

/** A push message, as built from the server's JSON and handed around in intents. */
public class PushEntity implements Serializable {
    /**
     * Fixed version: instances are serialized into intents, so field changes must stay compatible
     * with it.
     */
    private static final long serialVersionUID = 1L;
    public String appKey;
    public String messageId;
    public String title;
    public String content;
    public String contentType;
    public String extras;
    public String attachment;
    public String packageName;
    public int resourceType;
    public boolean showNotification;
    public boolean notified;
    public boolean fromService;

    public boolean hasAttachment() {
        // Null and empty both mean no attachment.
        return !TextUtils.isEmpty(attachment);
    }
}
