/*
 * Wraps one nullable message string, with static helpers that compute equality, hash and text from
 * the raw string, so the instance methods only delegate to them.
 */
package app.cancel;

import kotlin.jvm.internal.Intrinsics;

public final class CancelRequestResult {
    private final String message;

    private CancelRequestResult(String message) {
        this.message = message;
    }

    public static final CancelRequestResult boxImpl(String str) {
        return new CancelRequestResult(str);
    }

    public static String constructorImpl(String str) {
        return str;
    }

    public static boolean equalsImpl(String str, Object obj) {
        // Only another CancelRequestResult can match, compared by message with null equal to null;
        // a bare String never matches.
        return (obj instanceof CancelRequestResult) && Intrinsics.areEqual(str, ((CancelRequestResult) obj).getMessage());
    }

    public static int hashCodeImpl(String str) {
        // A null message hashes to 0.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    public static String toStringImpl(String str) {
        return "CancelRequestResult(message=" + str + ")";
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.message, obj);
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.message);
    }

    @Override
    public String toString() {
        return toStringImpl(this.message);
    }
}
