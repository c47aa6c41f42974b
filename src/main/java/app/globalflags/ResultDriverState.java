/*
 * Immutable pair of a GlobalFlags value and a navigators list, both required to be non-null, with
 * equality, hashing and text built from the two fields. Equality relies on the list's own equals,
 * so two states with equal flags and element-wise equal lists compare equal.
 */
package app.globalflags;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ResultDriverState {

    private final GlobalFlags globalFlags;

    private final List navigators;

    public ResultDriverState(GlobalFlags globalFlags, List navigators) {
        Intrinsics.checkNotNullParameter(globalFlags, "globalFlags");
        Intrinsics.checkNotNullParameter(navigators, "navigators");
        this.globalFlags = globalFlags;
        this.navigators = navigators;
    }

    public final GlobalFlags getGlobalFlags() {
        return this.globalFlags;
    }

    public final List getNavigators() {
        return this.navigators;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResultDriverState)) {
            return false;
        }

        ResultDriverState other = (ResultDriverState) obj;
        if (!Intrinsics.areEqual(this.globalFlags, other.globalFlags)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.navigators, other.navigators)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: flags hashing to 1023 and an empty list, whose List hashCode is 1, give 1023*31
        // + 1 = 31714.
        return (this.globalFlags.hashCode() * 31) + this.navigators.hashCode();
    }

    @Override
    public String toString() {
        return "ResultDriverState(globalFlags=" + this.globalFlags + ", navigators=" + this.navigators + ')';
    }
}
