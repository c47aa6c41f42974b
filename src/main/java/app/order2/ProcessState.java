/*
 * Models the progress of an action as four cases: Unknown, Running, Finished with an optional
 * message, and Cancelled holding a Throwable. Unknown and Running are singletons with class-based
 * equality, while Finished and Cancelled compare their single field. Values can therefore be
 * compared or stored directly, as in the action-to-state map of OrderActionStatusStore.
 */
package app.order2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProcessState {

    /**
     * Singleton reached via INSTANCE. Any Unknown equals any other, and the fixed hash keeps
     * hashCode consistent with that.
     */
    public static final class Unknown implements ProcessState {
        public static final Unknown INSTANCE;

        static {
            Unknown unknown = new Unknown();
            INSTANCE = unknown;
        }

        private Unknown() {
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Unknown)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -2026687616;
        }

        @NotNull
        @Override
        public String toString() {
            return "Unknown";
        }
    }

    /**
     * Same singleton pattern as Unknown. Because it is a separate class, Running never equals
     * Unknown.
     */
    public static final class Running implements ProcessState {
        public static final Running INSTANCE;

        static {
            Running running = new Running();
            INSTANCE = running;
        }

        private Running() {
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Running)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -191062795;
        }

        @NotNull
        @Override
        public String toString() {
            return "Running";
        }
    }

    /**
     * A null message is allowed. Finished(null) equals another Finished(null), while
     * Finished("ok") and Finished(null) differ.
     */
    public static final class Finished implements ProcessState {

        @Nullable
        private final String message;

        public Finished(@Nullable String message) {
            this.message = message;
        }

        @Nullable
        public final String getMessage() {
            return this.message;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Finished)) {
                return false;
            }
            Finished finished = (Finished) other;
            if (!Intrinsics.areEqual(this.message, finished.message)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.message;
            // A null message hashes to 0; otherwise the hash is the string's own, matching the
            // areEqual-based equals above.
            int result = (str == null ? 0 : str.hashCode());
            return result;
        }

        @NotNull
        @Override
        public String toString() {
            return "Finished(message=" + this.message + ')';
        }
    }

    /**
     * Holds the Throwable, which is null-checked at construction.
     */
    public static final class Cancelled implements ProcessState {

        @NotNull
        private final Throwable error;

        public Cancelled(@NotNull Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        @NotNull
        public final Throwable getError() {
            return this.error;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Cancelled)) {
                return false;
            }
            Cancelled cancelled = (Cancelled) other;
            // Throwable does not override equals or hashCode, so this falls back to identity. Two
            // Cancelled values built from distinct exceptions with the same message are not equal,
            // and hashCode below is the exception's identity hash.
            if (!Intrinsics.areEqual(this.error, cancelled.error)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.error.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "Cancelled(error=" + this.error + ')';
        }
    }
}
