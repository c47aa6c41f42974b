/*
 * Thin static wrappers over Turf measurement on MapLibre GeoJSON types. Each one rejects null
 * geometry or points before delegating. The singleton INSTANCE exists alongside, but both methods
 * are static and keep no state. Results come straight from Turf without any rounding or
 * conversion.
 */
package app.geo;

import kotlin.jvm.internal.Intrinsics;

import org.maplibre.geojson.Geometry;
import org.maplibre.geojson.Point;
import org.maplibre.turf.TurfMeasurement;

public final class GeoMeasurements {
    public static final GeoMeasurements INSTANCE = new GeoMeasurements();

    private GeoMeasurements() {
    }

    /**
     * Turf returns [west, south, east, north].
     */
    public static final double[] getBoundingBox(Geometry geometry) {
        Intrinsics.checkNotNullParameter(geometry, "geometry");
        return TurfMeasurement.bbox(geometry);
    }

    public static final double distanceBetween(Point point1, Point point2, String units) {
        Intrinsics.checkNotNullParameter(point1, "point1");
        Intrinsics.checkNotNullParameter(point2, "point2");
        Intrinsics.checkNotNullParameter(units, "units");
        // Great-circle distance from Turf, in the unit the units string names.
        return TurfMeasurement.distance(point1, point2, units);
    }
}
