package app.gasstation.remote;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mapped result that pairs an optional server message with the RefuelInfo.
 */
public final class RefuelInfoResult {
    private final String message;
    private final RefuelInfo refuelInfo;

    public RefuelInfoResult(String str, RefuelInfo refuelInfo2) {
        Intrinsics.checkNotNullParameter(refuelInfo2, "refuelInfo");
        this.message = str;
        this.refuelInfo = refuelInfo2;
    }

    public final String getMessage() {
        return this.message;
    }

    public final RefuelInfo getRefuelInfo() {
        return this.refuelInfo;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefuelInfoResult)) {
            return false;
        }
        RefuelInfoResult refuelInfoResult = (RefuelInfoResult) other;
        if (!Intrinsics.areEqual(this.message, refuelInfoResult.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refuelInfo, refuelInfoResult.refuelInfo)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.message;
        // The hash is 31 * message hash + refuelInfo hash, with a null message counted as 0, so a
        // null message yields just refuelInfo.hashCode(). refuelInfo is dereferenced and must not
        // be null.
        return this.refuelInfo.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
    }

    public String toString() {
        String str = this.message;
        RefuelInfo refuelInfo2 = this.refuelInfo;
        return "RefuelInfoResult(message=" + str + ", refuelInfo=" + refuelInfo2 + ")";
    }
}
