/*
 * Immutable description of one gas station: uid, name, address, distance, map position, the refuel
 * ordering procedure and its filter list. The constructor rejects null for every reference field,
 * while distance is a primitive stored as given. equals and hashCode cover all seven fields. Two
 * stations with the same uid but a different distance are therefore different values.
 */
package app.gasstation.remote;

import com.priravik.feature.gas_stations.model.RefuelOrderingProcedure;
import com.priravik.models.Position;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GasStation {

    private final String uid;
    private final String name;
    private final String address;
    private final double distance;
    private final Position position;
    private final RefuelOrderingProcedure refuelOrderingProcedure;
    /**
     * A raw List with no element type. The constructor keeps the caller's list reference, so later
     * changes to that list show through getFilters and change hashCode.
     */
    private final List filters;

    /**
     * The parameter d becomes distance; no range or sign check is made.
     */
    public GasStation(String uid, String name, String address, double d, Position position, RefuelOrderingProcedure refuelOrderingProcedure, List filters) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(refuelOrderingProcedure, "refuelOrderingProcedure");
        Intrinsics.checkNotNullParameter(filters, "filters");
        this.uid = uid;
        this.name = name;
        this.address = address;
        this.distance = d;
        this.position = position;
        this.refuelOrderingProcedure = refuelOrderingProcedure;
        this.filters = filters;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GasStation)) {
            return false;
        }
        GasStation gasStation = (GasStation) other;
        if (!Intrinsics.areEqual(this.uid, gasStation.uid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, gasStation.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, gasStation.address)) {
            return false;
        }
        // Double.compare keeps NaN equal to itself and separates 0.0 from -0.0, matching
        // Double.hashCode.
        if (Double.compare(this.distance, gasStation.distance) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, gasStation.position)) {
            return false;
        }
        // Compared by reference, not by equals. Two distinct procedure objects that are equal by
        // equals still make the stations unequal.
        if (this.refuelOrderingProcedure != gasStation.refuelOrderingProcedure) {
            return false;
        }
        return Intrinsics.areEqual(this.filters, gasStation.filters);
    }

    public final String getAddress() {
        return this.address;
    }

    public final double getDistance() {
        return this.distance;
    }

    public final List getFilters() {
        return this.filters;
    }

    public final String getName() {
        return this.name;
    }

    public final Position getPosition() {
        return this.position;
    }

    public final RefuelOrderingProcedure getRefuelOrderingProcedure() {
        return this.refuelOrderingProcedure;
    }

    public final String getUid() {
        return this.uid;
    }

    public int hashCode() {
        // Folds all seven fields with the 31 multiplier in the same order as equals, so equal
        // stations hash alike.
        return (((((((((((this.uid.hashCode() * 31) + this.name.hashCode()) * 31) + this.address.hashCode()) * 31) + Double.hashCode(this.distance)) * 31) + this.position.hashCode()) * 31) + this.refuelOrderingProcedure.hashCode()) * 31) + this.filters.hashCode();
    }

    public String toString() {
        return "GasStation(uid=" + this.uid + ", name=" + this.name + ", address=" + this.address + ", distance=" + this.distance + ", position=" + this.position + ", refuelOrderingProcedure=" + this.refuelOrderingProcedure + ", filters=" + this.filters + ")";
    }

}
