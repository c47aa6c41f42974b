/*
 * Holds one batch of chat messages together with three values: whether current messages must be
 * cleared, the last read message id, and a result message. equals, hashCode and toString cover all
 * four fields.
 */
package app.chat.messages2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageGroup {
    private final Long lastReadMessageId;
    private final List messages;
    private final boolean needClearCurrent;
    private final String resultMessage;

    /**
     * messages must not be null. lastReadMessageId and resultMessage may be null.
     */
    public ChatMessageGroup(boolean z, Long l, List messages, String resultMessage) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        this.needClearCurrent = z;
        this.lastReadMessageId = l;
        // The list is stored as given and not copied, so later changes by the caller show up here
        // and in equals.
        this.messages = messages;
        this.resultMessage = resultMessage;
    }

    public final Long getLastReadMessageId() {
        return this.lastReadMessageId;
    }

    public final List getMessages() {
        return this.messages;
    }

    public final boolean getNeedClearCurrent() {
        return this.needClearCurrent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatMessageGroup)) {
            return false;
        }
        ChatMessageGroup chatMessageGroup = (ChatMessageGroup) other;
        return this.needClearCurrent == chatMessageGroup.needClearCurrent && Intrinsics.areEqual(this.lastReadMessageId, chatMessageGroup.lastReadMessageId) && Intrinsics.areEqual(this.messages, chatMessageGroup.messages) && Intrinsics.areEqual(this.resultMessage, chatMessageGroup.resultMessage);
    }

    @Override
    public int hashCode() {
        // Fields are folded with 31. A null id or null result message adds 0. For example, with
        // lastReadMessageId null the second step is just the boolean's hash times 31.
        int iHashCode = Boolean.hashCode(this.needClearCurrent) * 31;
        Long l = this.lastReadMessageId;
        int iHashCode2 = (this.messages.hashCode() + ((iHashCode + (l == null ? 0 : l.hashCode())) * 31)) * 31;
        String str = this.resultMessage;
        return iHashCode2 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        boolean z = this.needClearCurrent;
        Long l = this.lastReadMessageId;
        List list = this.messages;
        String str = this.resultMessage;
        return "ChatMessageGroup(needClearCurrent=" + z + ", lastReadMessageId=" + l + ", messages=" + list
                + ", resultMessage=" + str + ")";
    }
}
