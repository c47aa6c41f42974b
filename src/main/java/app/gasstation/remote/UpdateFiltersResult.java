/*
 * Wraps one message string in the Kotlin value-class pattern. boxImpl creates the wrapper,
 * constructorImpl returns the raw string, and unboxImpl reads it back. equals, hashCode and
 * toString each delegate to a static Impl method on the raw string, so the boxed and raw forms
 * agree.
 */
package app.gasstation.remote;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateFiltersResult {

    private final String message;

    private UpdateFiltersResult(String message1) {
        this.message = message1;
    }

    public static final UpdateFiltersResult boxImpl(String string) {
        return new UpdateFiltersResult(string);
    }

    public static String constructorImpl(String string) {
        return string;
    }

    public final String unboxImpl() {
        return this.message;
    }

    @Override
    public boolean equals(Object object) {
        return UpdateFiltersResult.equalsImpl(this.message, object);
    }

    @Override
    public int hashCode() {
        return UpdateFiltersResult.hashCodeImpl(this.message);
    }

    @Override
    public String toString() {
        return UpdateFiltersResult.toStringImpl(this.message);
    }

    /**
     * Equal only to another UpdateFiltersResult with an equal message, where two null messages
     * count as equal.
     */
    public static boolean equalsImpl(String string, Object object) {
        if (!(object instanceof UpdateFiltersResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(string, ((UpdateFiltersResult) object).unboxImpl())) {
            return false;
        }
        return true;
    }

    /**
     * Compares two raw messages without boxing either one.
     */
    public static final boolean equalsImpl0(String string, String other) {
        return Intrinsics.areEqual(string, other);
    }

    public static int hashCodeImpl(String string) {
        // A null message hashes to 0.
        return string == null ? 0 : string.hashCode();
    }

    public static String toStringImpl(String string) {
        return "UpdateFiltersResult(message=" + string + ")";
    }
}
