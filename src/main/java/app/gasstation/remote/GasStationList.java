/*
 * Immutable result of a station search: the filter list, the station list and the radius used for
 * selection. copy and copy$default build a changed instance, for example to swap in new filters
 * while keeping the stations and radius. Equality compares both lists by their own equals and the
 * radius by Double.compare.
 */
package app.gasstation.remote;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GasStationList {

    private final List filters;
    private final List stations;
    /**
     * No range is checked; any double, including a negative or NaN value, is stored.
     */
    private final double selectionRadius;

    public GasStationList(List filters, List stations, double d) {
        Intrinsics.checkNotNullParameter(filters, "filters");
        Intrinsics.checkNotNullParameter(stations, "stations");
        this.filters = filters;
        this.stations = stations;
        this.selectionRadius = d;
    }

    /**
     * Bit 1 keeps filters, bit 2 keeps stations, bit 4 keeps selectionRadius. For example, mask 6
     * with new filters replaces only filters; the stations and radius arguments passed in are
     * overridden by the current ones.
     */
    public static GasStationList copy$default(GasStationList gasStationList, List filters, List stations, double selectionRadius, int mask, Object obj) {
        if ((mask & 1) != 0) {
            filters = gasStationList.filters;
        }
        if ((mask & 2) != 0) {
            stations = gasStationList.stations;
        }
        if ((mask & 4) != 0) {
            selectionRadius = gasStationList.selectionRadius;
        }
        return gasStationList.copy(filters, stations, selectionRadius);
    }

    /**
     * The new instance shares the list references given to it, so nothing is copied element by
     * element.
     */
    public final GasStationList copy(List filters, List stations, double selectionRadius) {
        Intrinsics.checkNotNullParameter(filters, "filters");
        Intrinsics.checkNotNullParameter(stations, "stations");
        return new GasStationList(filters, stations, selectionRadius);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GasStationList)) {
            return false;
        }
        GasStationList gasStationList = (GasStationList) other;
        if (!Intrinsics.areEqual(this.filters, gasStationList.filters)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stations, gasStationList.stations)) {
            return false;
        }
        // Double.compare makes a NaN radius equal to itself, so a list with NaN still equals its
        // copy.
        return Double.compare(this.selectionRadius, gasStationList.selectionRadius) == 0;
    }

    public final List getFilters() {
        return this.filters;
    }

    public final double getSelectionRadius() {
        return this.selectionRadius;
    }

    public final List getStations() {
        return this.stations;
    }

    public int hashCode() {
        // Hashes filters first, then stations, then the radius, in the same order as equals.
        return (((this.filters.hashCode() * 31) + this.stations.hashCode()) * 31) + Double.hashCode(this.selectionRadius);
    }

    public String toString() {
        return "GasStationList(filters=" + this.filters + ", stations=" + this.stations + ", selectionRadius=" + this.selectionRadius + ")";
    }

}
