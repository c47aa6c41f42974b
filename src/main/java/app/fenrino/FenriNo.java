/*
 * Value object holding the chat service url and the chat websocket url, either of which may be
 * null, with equality, hash and text form derived from both fields.
 */
package app.fenrino;

import kotlin.jvm.internal.Intrinsics;

public final class FenriNo {
    private final String chatServiceUrl;
    private final String chatWebsocketServiceUrl;

    public FenriNo(String chatUrl, String chatWebsocketUrl) {
        this.chatServiceUrl = chatUrl;
        this.chatWebsocketServiceUrl = chatWebsocketUrl;
    }

    public final String getChatServiceUrl() {
        return this.chatServiceUrl;
    }

    public final String getChatWebsocketServiceUrl() {
        return this.chatWebsocketServiceUrl;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FenriNo)) {
            return false;
        }
        FenriNo fenriNo = (FenriNo) other;
        // Intrinsics.areEqual treats two nulls as equal, so two instances with both urls null
        // compare equal.
        return Intrinsics.areEqual(chatServiceUrl, fenriNo.chatServiceUrl) && Intrinsics.areEqual(chatWebsocketServiceUrl, fenriNo.chatWebsocketServiceUrl);
    }

    public int hashCode() {
        String str = chatServiceUrl;
        // Combines the two hashes with a multiplier of 31 and counts null as 0: urls with hashes a
        // and b give a*31+b, and two null urls give 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = chatWebsocketServiceUrl;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    public String toString() {
        return "FenriNo(chatServiceUrl=" + chatServiceUrl + ", chatWebsocketServiceUrl=" + chatWebsocketServiceUrl + ")";
    }
}
