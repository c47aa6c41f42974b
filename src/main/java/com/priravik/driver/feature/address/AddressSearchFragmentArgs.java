/*
 * Carries the address search list's starting waypoint and its place in the route between screens,
 * inside a Bundle under the keys "waypoint" and "position". An instance comes from fromBundle or
 * from NavArgsBuilder, and toBundle writes the same two keys back, so a round trip keeps both
 * values. A position that was never set reads as -1.
 */
package com.priravik.driver.feature.address;

import android.os.Bundle;

import com.priravik.driver.responses.WaypointResponse;

/** The arguments of the address search list (graph search_address): the point to start from and its position in the route. */
public final class AddressSearchFragmentArgs {
    private final WaypointResponse waypoint;
    private final int position;

    private AddressSearchFragmentArgs(WaypointResponse waypoint, int position) {
        this.waypoint = waypoint;
        this.position = position;
    }

    public static AddressSearchFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set so the Parcelable waypoint can be rebuilt from this app's
        // classes when it is read back out.
        bundle.setClassLoader(AddressSearchFragmentArgs.class.getClassLoader());
        // A bundle without "waypoint" gives a null waypoint here, and one without "position" gives
        // -1.
        return new AddressSearchFragmentArgs((WaypointResponse) bundle.getParcelable("waypoint"), bundle.getInt("position", -1));
    }

    public WaypointResponse getWaypoint() {
        return waypoint;
    }

    public int getPosition() {
        return position;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("waypoint", waypoint);
        bundle.putInt("position", position);
        return bundle;
    }

    public static final class NavArgsBuilder {
        private WaypointResponse waypoint;
        /**
         * Stays -1 until setPosition is called, which matches fromBundle's default for a missing
         * "position".
         */
        private int position = -1;

        public NavArgsBuilder setWaypoint(WaypointResponse waypoint) {
            this.waypoint = waypoint;
            return this;
        }

        public NavArgsBuilder setPosition(int position) {
            this.position = position;
            return this;
        }

        public AddressSearchFragmentArgs build() {
            return new AddressSearchFragmentArgs(waypoint, position);
        }
    }
}
