/*
 * Immutable pair of a numeric code and a message that may be null, compared by value. Unlike the
 * neighbouring DTOs, it has no serializer.
 */
package app.sendmessage.model;

import kotlin.jvm.internal.Intrinsics;

public final class SendMessageResult {
    private final int code;
    private final String message;

    public SendMessageResult(int code, String str) {
        this.code = code;
        this.message = str;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendMessageResult)) {
            return false;
        }
        SendMessageResult sendMessageResult = (SendMessageResult) obj;
        return this.code == sendMessageResult.code && Intrinsics.areEqual(this.message, sendMessageResult.message);
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 combination and counts a null message as 0; for example,
        // code 5 with a null message gives 5 * 31 + 0 = 155.
        int hashCode = Integer.hashCode(this.code) * 31;
        String str = this.message;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return "SendMessageResult(code=" + this.code + ", message=" + this.message + ")";
    }
}
