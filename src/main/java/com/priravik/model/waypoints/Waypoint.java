package com.priravik.model.waypoints;

import android.os.Parcel;
import android.os.Parcelable;

import com.priravik.driver.responses.City;
import com.priravik.driver.responses.WaypointResponse;
import com.priravik.models.Position;

import java.util.Objects;

/**
 * A point of an order's route, or one picked for it: where it is (may be unknown), the city it
 * lies in (may be unknown) and whether it is already one of the order's route points. Passed
 * between screens as the extra "extra_waypoint".
 */
public final class Waypoint implements Parcelable {

    private final Position position;
    private final City city;
    private final boolean inRoute;

    public Waypoint(Position position, City city, boolean inRoute) {
        this.position = position;
        this.city = city;
        this.inRoute = inRoute;
    }

    /**
     * An address picked in the address search: its coordinates (empty when it has none) and its place id, named
     * by the address line the search showed (the trip form shows a waypoint by that name).
     */
    public static Waypoint of(WaypointResponse address) {
        City place = new City();
        place.id = (int) address.placeId;
        place.name = address.mainAddress;
        Position at = address.latitude != null && address.longitude != null
                ? new Position(address.latitude, address.longitude) : Position.empty();
        return new Waypoint(at, place, false);
    }

    public Position getPosition() {
        return position;
    }

    public City getCity() {
        return city;
    }

    /** True when the point is already in the order's route, so there is nothing to add. */
    public boolean isInRoute() {
        return inRoute;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Waypoint)) return false;
        Waypoint that = (Waypoint) o;
        return inRoute == that.inRoute && Objects.equals(position, that.position)
                && cityId(city) == cityId(that.city) && Objects.equals(cityName(city), cityName(that.city));
    }

    @Override
    public int hashCode() {
        return Objects.hash(position, cityId(city), cityName(city), inRoute);
    }

    @Override
    public String toString() {
        return "Waypoint(position=" + position + ", city=" + city + ", inRoute=" + inRoute + ")";
    }

    private static int cityId(City city) {
        return city != null ? city.id : 0;
    }

    private static String cityName(City city) {
        return city != null ? city.name : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(position != null ? 1 : 0);
        if (position != null) {
            out.writeDouble(position.getLatitude());
            out.writeDouble(position.getLongitude());
        }
        out.writeInt(city != null ? 1 : 0);
        if (city != null) {
            out.writeInt(city.id);
            out.writeString(city.name);
        }
        out.writeInt(inRoute ? 1 : 0);
    }

    public static final Parcelable.Creator<Waypoint> CREATOR = new Parcelable.Creator<Waypoint>() {
        @Override
        public Waypoint createFromParcel(Parcel in) {
            Position position = in.readInt() != 0 ? new Position(in.readDouble(), in.readDouble()) : null;
            City city = null;
            if (in.readInt() != 0) {
                city = new City();
                city.id = in.readInt();
                city.name = in.readString();
            }
            return new Waypoint(position, city, in.readInt() != 0);
        }

        @Override
        public Waypoint[] newArray(int size) {
            return new Waypoint[size];
        }
    };
}
