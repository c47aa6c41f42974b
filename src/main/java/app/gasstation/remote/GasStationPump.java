/*
 * Immutable value object for one pump: uid, number, availability flag and fuel-type list, with
 * equality and hashing over all four fields. The constructor rejects a null uid or fuel-type list,
 * so hashCode can call hashCode on both without null checks.
 */
package app.gasstation.remote;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GasStationPump {
    private final List fuelTypes;
    private final boolean available;
    private final int number;
    private final String uid;

    public GasStationPump(String uid2, int number2, boolean isAvailable, List fuelTypes2) {
        Intrinsics.checkNotNullParameter(uid2, "uid");
        Intrinsics.checkNotNullParameter(fuelTypes2, "fuelTypes");
        this.uid = uid2;
        this.number = number2;
        this.available = isAvailable;
        this.fuelTypes = fuelTypes2;
    }

    public final List getFuelTypes() {
        return this.fuelTypes;
    }

    public final int getNumber() {
        return this.number;
    }

    public final String getUid() {
        return this.uid;
    }

    public final boolean isAvailable() {
        return this.available;
    }

    /**
     * Compares uid, number, availability and fuel types in that order and returns false at the
     * first mismatch. The fuel-type lists compare with List.equals, so element order matters.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GasStationPump)) {
            return false;
        }
        GasStationPump gasStationPump = (GasStationPump) other;
        if (!Intrinsics.areEqual(this.uid, gasStationPump.uid)) {
            return false;
        }
        if (this.number != gasStationPump.number) {
            return false;
        }
        if (this.available != gasStationPump.available) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fuelTypes, gasStationPump.fuelTypes)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields with multiplier 31 in the same order equals compares them, so equal pumps
     * hash equal. For example, uid hash h, number 2, available false (Boolean.hashCode 1237) and
     * an empty list (hash 1) give ((h*31+2)*31+1237)*31+1, with int overflow wrapping silently.
     */
    public int hashCode() {
        return (((((this.uid.hashCode() * 31) + Integer.hashCode(this.number)) * 31) + Boolean.hashCode(this.available)) * 31) + this.fuelTypes.hashCode();
    }

    public String toString() {
        String str = this.uid;
        int i = this.number;
        boolean z = this.available;
        List list = this.fuelTypes;
        return "GasStationPump(uid=" + str + ", number=" + i + ", isAvailable=" + z + ", fuelTypes=" + list + ")";
    }
}
