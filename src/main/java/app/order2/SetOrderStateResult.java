/*
 * Pairs two optional strings, message and voiceUrl, as an immutable value with equality, hash and
 * text form over both fields.
 */
package app.order2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SetOrderStateResult {

    @Nullable
    private final String message;

    @Nullable
    private final String voiceUrl;

    /**
     * Either or both arguments may be null, and nothing is validated.
     */
    public SetOrderStateResult(@Nullable String message, @Nullable String voiceUrl) {
        this.message = message;
        this.voiceUrl = voiceUrl;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    @Nullable
    public final String getVoiceUrl() {
        return this.voiceUrl;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetOrderStateResult)) {
            return false;
        }
        SetOrderStateResult setOrderStateResult = (SetOrderStateResult) other;
        if (!Intrinsics.areEqual(this.message, setOrderStateResult.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.voiceUrl, setOrderStateResult.voiceUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.message;
        int result = (str == null ? 0 : str.hashCode());
        String str2 = this.voiceUrl;
        // Null strings hash as 0. For example, message "a" (hash 97) with a null voiceUrl gives
        // 97*31 + 0 = 3007, and two nulls give 0.
        return result * 31 + (str2 != null ? str2.hashCode() : 0);
    }

    @NotNull
    @Override
    public String toString() {
        return "SetOrderStateResult(message=" + this.message + ", voiceUrl=" + this.voiceUrl + ')';
    }
}
