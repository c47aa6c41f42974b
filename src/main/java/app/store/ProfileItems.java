/*
 * Holds a screen's data together with its load status as an immutable value with copy and value
 * equality. Status is a closed set: the private constructor leaves only the nested Idle, Loading
 * and Loaded singletons and Failed, which carries the error. The two bridges fill in defaults by
 * mask bits. Equality and the hash both combine data and status, so two items are equal only when
 * both parts match.
 */
package app.store;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** A screen's loaded data (none before the first load) and whether it is being loaded now. */
public final class ProfileItems {
    private final Object data;
    private final Status status;

    public ProfileItems(Object data, Status status) {
        this.data = data;
        // Data may be null. A null status throws NullPointerException with the message "status".
        this.status = Objects.requireNonNull(status, "status");
    }

    /** Default-argument bridge: bit 0 leaves no data, bit 1 the Idle status. */
    public ProfileItems(Object data, Status status, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 always gives (null, Idle), whatever was passed. Mask 1 drops the
        // data but keeps the given status.
        this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? Status.Idle.INSTANCE : status);
    }

    public final ProfileItems copy(Object data, Status status) {
        return new ProfileItems(data, status);
    }

    /** Default-argument bridge of copy: bit 0 keeps the data, bit 1 keeps the status. */
    public static ProfileItems copy$default(ProfileItems items, Object data, Status status, int mask, Object marker) {
        // For example, mask 2 with new data d gives copy(d, items.status). Every call builds a new
        // instance, even when both bits keep the old values.
        return items.copy((mask & 1) != 0 ? items.data : data, (mask & 2) != 0 ? items.status : status);
    }

    public final Object getData() {
        return data;
    }

    public final Status getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProfileItems)) return false;
        ProfileItems that = (ProfileItems) other;
        // The singleton statuses do not override equals, so they compare by identity. Failed
        // compares by its error. Null data equals only null data.
        return Objects.equals(data, that.data) && status.equals(that.status);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for null data, so (null, s) hashes to s.hashCode(). This agrees
        // with equals.
        return Objects.hashCode(data) * 31 + status.hashCode();
    }

    @Override
    public String toString() {
        return "ProfileItems(data=" + data + ", status=" + status + ")";
    }

    /** Whether the data is being loaded. */
    public abstract static class Status {
        /**
         * A private constructor means no class outside Status can extend it.
         */
        private Status() {
        }

        public static final class Idle extends Status {
            public static final Idle INSTANCE = new Idle();

            @Override
            public String toString() {
                return "Idle";
            }
        }

        public static final class Loading extends Status {
            public static final Loading INSTANCE = new Loading();

            @Override
            public String toString() {
                return "Loading";
            }
        }

        public static final class Loaded extends Status {
            public static final Loaded INSTANCE = new Loaded();

            @Override
            public String toString() {
                return "Loaded";
            }
        }

        /** The last load failed with {@code error}. */
        public static final class Failed extends Status {
            private final Throwable error;

            public Failed(Throwable error) {
                // A null error throws NullPointerException here.
                this.error = Objects.requireNonNull(error, "error");
            }

            public final Throwable getError() {
                return error;
            }

            @Override
            public boolean equals(Object other) {
                // Throwable keeps Object's identity equals. Two Failed values holding distinct
                // exception objects therefore differ, unless the exception's class overrides
                // equals.
                return this == other || (other instanceof Failed && error.equals(((Failed) other).error));
            }

            @Override
            public int hashCode() {
                return error.hashCode();
            }

            @Override
            public String toString() {
                return "Failed(error=" + error + ")";
            }
        }
    }
}
