/*
 * Carries the address search map's first waypoint and its place in the route inside a Bundle under
 * "waypoint" and "position". fromBundle and MapArgsBuilder create instances, and toBundle writes
 * the same keys back. The keys are the same as in AddressSearchFragmentArgs, so a bundle written
 * by either class can be read by the other.
 */
package com.priravik.driver.feature.address;

import android.os.Bundle;

import com.priravik.driver.responses.WaypointResponse;

/** The arguments of the address search map (graph search_address): the point shown first and its position (pointIndex) in the route. */
public final class SearchMapFragmentArgs {
    private final WaypointResponse waypoint;
    private final int position;

    private SearchMapFragmentArgs(WaypointResponse waypoint, int position) {
        this.waypoint = waypoint;
        this.position = position;
    }

    public static SearchMapFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set so the Parcelable waypoint can be rebuilt from this app's
        // classes.
        bundle.setClassLoader(SearchMapFragmentArgs.class.getClassLoader());
        return new SearchMapFragmentArgs((WaypointResponse) bundle.getParcelable("waypoint"), bundle.getInt("position", -1));
    }

    public WaypointResponse getWaypoint() {
        return waypoint;
    }

    /**
     * Returns the value stored under "position", which is -1 when it was never set.
     */
    public int getPointIndex() {
        return position;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("waypoint", waypoint);
        bundle.putInt("position", position);
        return bundle;
    }

    public static final class MapArgsBuilder {
        private WaypointResponse waypoint;
        /**
         * Stays -1 until setPosition is called, matching fromBundle's default.
         */
        private int position = -1;

        public MapArgsBuilder setWaypoint(WaypointResponse waypoint) {
            this.waypoint = waypoint;
            return this;
        }

        public MapArgsBuilder setPosition(int position) {
            this.position = position;
            return this;
        }

        public SearchMapFragmentArgs build() {
            return new SearchMapFragmentArgs(waypoint, position);
        }
    }
}
