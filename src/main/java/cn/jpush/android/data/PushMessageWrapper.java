/*
 * Wraps a push message so that two messages compare equal by their id alone.
 */
package cn.jpush.android.data;

import java.io.Serializable;

/** A message's identity for the record of messages already seen: its id. */
public final class PushMessageWrapper implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String messageId;

    public PushMessageWrapper(PushEntity message) {
        this.messageId = message.messageId;
    }

    @Override
    public boolean equals(Object other) {
        // String.valueOf turns a null id into "null", so two messages without an id count as equal
        // instead of throwing.
        return other instanceof PushMessageWrapper && String.valueOf(messageId).equals(String.valueOf(((PushMessageWrapper) other).messageId));
    }

    @Override
    public int hashCode() {
        // Matches equals: ids that are equal after String.valueOf hash the same.
        return String.valueOf(messageId).hashCode();
    }

    @Override
    public String toString() {
        return "message " + messageId;
    }
}
