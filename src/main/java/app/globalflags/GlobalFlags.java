/*
 * Immutable value that holds two long fields and a nullable Boolean, with equals, hashCode and
 * toString built from all three. Only offset has a getter.
 */
package app.globalflags;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalFlags {

    private final long offset;

    private final long uptimeActivity;

    private final Boolean selectMapAfterOrderAccept;

    public GlobalFlags(long offset, long uptimeActivity, Boolean selectMapAfterOrderAccept) {
        this.offset = offset;
        this.uptimeActivity = uptimeActivity;
        this.selectMapAfterOrderAccept = selectMapAfterOrderAccept;
    }

    public final long getOffset() {
        return offset;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GlobalFlags)) {
            return false;
        }

        GlobalFlags other = (GlobalFlags) obj;
        if (offset != other.offset) {
            return false;
        }
        if (uptimeActivity != other.uptimeActivity) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so a flag left unset on both sides still
        // compares equal.
        if (!Intrinsics.areEqual((Object) this.selectMapAfterOrderAccept, (Object) other.selectMapAfterOrderAccept)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: offset 1, uptimeActivity 2 and flag null give (1*31 + 2)*31 + 0 = 1023; with
        // flag true it adds Boolean.TRUE.hashCode() 1231, for 2254.
        int hashCode = ((Long.hashCode(this.offset) * 31) + Long.hashCode(this.uptimeActivity)) * 31;
        Boolean bool = this.selectMapAfterOrderAccept;
        return hashCode + (bool == null ? 0 : bool.hashCode());
    }

    @Override
    public String toString() {
        return "GlobalFlags(offset=" + this.offset + ", uptimeActivity=" + this.uptimeActivity + ", selectMapAfterOrderAccept=" + this.selectMapAfterOrderAccept + ')';
    }
}
