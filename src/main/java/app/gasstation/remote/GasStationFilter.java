/*
 * Immutable filter option with a code, a display name and a selected flag. Selection is changed by
 * making a new instance through copy. copy$default fills any argument whose mask bit is set from
 * the existing instance, so a caller can change just one field. Equality covers all three fields,
 * so the same filter selected and unselected are unequal.
 */
package app.gasstation.remote;

import kotlin.jvm.internal.Intrinsics;

public final class GasStationFilter {

    private final String code;
    private final String name;
    private final boolean isSelected;

    public GasStationFilter(String code, String name, boolean z) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        this.code = code;
        this.name = name;
        this.isSelected = z;
    }

    /**
     * Mask bits: 1 keeps code, 2 keeps name, 4 keeps isSelected. For example, mask 3 with
     * isSelected true keeps code and name and returns a selected filter.
     */
    public static GasStationFilter copy$default(GasStationFilter gasStationFilter, String code, String name, boolean isSelected, int mask, Object obj) {
        if ((mask & 1) != 0) {
            code = gasStationFilter.code;
        }
        if ((mask & 2) != 0) {
            name = gasStationFilter.name;
        }
        if ((mask & 4) != 0) {
            isSelected = gasStationFilter.isSelected;
        }
        return gasStationFilter.copy(code, name, isSelected);
    }

    /**
     * Always returns a new object, even when all arguments match the current values.
     */
    public final GasStationFilter copy(String code, String name, boolean isSelected) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        return new GasStationFilter(code, name, isSelected);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GasStationFilter)) {
            return false;
        }
        GasStationFilter gasStationFilter = (GasStationFilter) other;
        if (!Intrinsics.areEqual(this.code, gasStationFilter.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, gasStationFilter.name)) {
            return false;
        }
        return this.isSelected == gasStationFilter.isSelected;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public int hashCode() {
        // Includes isSelected, so toggling a filter changes its hash. A filter stored in a hash
        // set must be removed before being replaced by its copy.
        return (((this.code.hashCode() * 31) + this.name.hashCode()) * 31) + Boolean.hashCode(this.isSelected);
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public String toString() {
        return "GasStationFilter(code=" + this.code + ", name=" + this.name + ", isSelected=" + this.isSelected + ")";
    }

}
