/*
 * Converts a Route's points into WaypointData, copying address, title and description plus, when a
 * point reports coordinates, a Location from its latitude and longitude. toWaypoints keeps, in
 * order, only the non-null results of toWaypoint, and a null point collection becomes an empty
 * list.
 */
package app.navigation.args;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import app.route.Route;
import app.waypoint.WaypointData;

import td0.u_2;
import td0.v_2;

import kotlin.collections.CollectionsKt;

public abstract class WaypointMapper {
    private static final WaypointData toWaypoint(Route.Point point) {
        WaypointData waypoint = new WaypointData();
        waypoint.setAddress(point.getAddress());
        waypoint.setTitle(point.getTitle());
        waypoint.setDescription(point.getDescription());
        // Emptiness is tested before any location is set, so a point with coordinates but no
        // usable text still returns null.
        if (waypoint.isEmpty()) {
            return null;
        }
        if (point.hasCoordinates()) {
            Object locationResult;
            // Both null checks throw inside this try, so the catch turns them into a result via
            // v_2.a rather than letting them escape; for example latitude 10.0 with a null
            // longitude lands there, and the partly filled Location is never stored.
            try {
                u_2.a_2 companion = u_2.o;
                Location location = new Location("");
                Number c = point.getLatitude();
                if (c != null) {
                    location.setLatitude(c.doubleValue());
                    Number d = point.getLongitude();
                    if (d != null) {
                        location.setLongitude(d.doubleValue());
                        locationResult = u_2.b(location);
                    } else {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                } else {
                    throw new IllegalArgumentException("Required value was null.");
                }
            } catch (Throwable th) {
                u_2.a_2 companion2 = u_2.o;
                locationResult = u_2.b(v_2.a(th));
            }
            // A missing coordinate yields a null location
            waypoint.setLocation((Location) (u_2.g(locationResult) ? null : locationResult));
        }
        return waypoint;
    }

    public static final List<WaypointData> toWaypoints(Route route) {
        ArrayList<WaypointData> arrayList;
        Iterable<Route.Point> points = route.getPoints();
        if (points != null) {
            arrayList = new ArrayList<>();
            for (Route.Point it : points) {
                WaypointData waypoint = toWaypoint(it);
                if (waypoint != null) {
                    arrayList.add(waypoint);
                }
            }
        } else {
            arrayList = null;
        }
        // Reached only for null points; this empty list is immutable, unlike the ArrayList
        // returned otherwise.
        if (arrayList == null) {
            return CollectionsKt.emptyList();
        }
        return arrayList;
    }
}
