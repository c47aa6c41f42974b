/*
 * A map quadrilateral given by four corner coordinates, with a point-in-shape test. The test
 * treats longitude and latitude as flat x and y values. It gives a correct answer only when the
 * corners form a convex shape walked leftTop, leftBottom, rightBottom, rightTop. Equality and
 * hashing compare all four corners.
 */
package app.main;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.maplibre.android.geometry.LatLng;

public final class MapBounds {
	private final LatLng leftTop;
	private final LatLng rightTop;
	private final LatLng leftBottom;
	private final LatLng rightBottom;

	public MapBounds(LatLng leftTop, LatLng rightTop, LatLng leftBottom, LatLng rightBottom) {
		Intrinsics.checkNotNullParameter(leftTop, "leftTop");
		Intrinsics.checkNotNullParameter(rightTop, "rightTop");
		Intrinsics.checkNotNullParameter(leftBottom, "leftBottom");
		Intrinsics.checkNotNullParameter(rightBottom, "rightBottom");
		this.leftTop = leftTop;
		this.rightTop = rightTop;
		this.leftBottom = leftBottom;
		this.rightBottom = rightBottom;
	}

	public MapBounds(LatLng latLng, LatLng latLng2, LatLng latLng3, LatLng latLng4, int i, DefaultConstructorMarker defaultConstructorMarker) {
		// Mask bits 1, 2, 4 and 8 each replace the matching corner with a default-constructed
		// LatLng.
		this((i & 1) != 0 ? new LatLng() : latLng, (i & 2) != 0 ? new LatLng() : latLng2, (i & 4) != 0 ? new LatLng() : latLng3, (i & 8) != 0 ? new LatLng() : latLng4);
	}

	private final double longitudeOf(LatLng latLng) {
		return latLng.getLongitude();
	}

	private final double latitudeOf(LatLng latLng) {
		return latLng.getLatitude();
	}

	// Tells on which side of the edge from latLng2 to latLng3 the point latLng lies.
	private final double crossProduct(LatLng latLng, LatLng latLng2, LatLng latLng3) {
		// Zero means the point is on the edge's line. Example: edge from (lng 0, lat 0) to (lng 0,
		// lat 1) with a point at lng 1, lat 0.5 gives 0*0.5 - 1*1 = -1. At lng -1 it gives +1.
		return ((longitudeOf(latLng3) - longitudeOf(latLng2)) * (latitudeOf(latLng) - latitudeOf(latLng2))) - ((latitudeOf(latLng3) - latitudeOf(latLng2)) * (longitudeOf(latLng) - longitudeOf(latLng2)));
	}

	// The point is inside when it lies on the same side of all four edges.
	public final boolean contains(LatLng pos) {
		Intrinsics.checkNotNullParameter(pos, "pos");
		double crossProduct = crossProduct(pos, this.leftTop, this.leftBottom);
		double crossProduct2 = crossProduct(pos, this.leftBottom, this.rightBottom);
		double crossProduct3 = crossProduct(pos, this.rightBottom, this.rightTop);
		double crossProduct4 = crossProduct(pos, this.rightTop, this.leftTop);
		// Example: corners leftTop (lng 0, lat 1), leftBottom (0, 0), rightBottom (1, 0), rightTop
		// (1, 1) with point (0.5, 0.5) give 0.5 for all four products, so the point is inside.
		// Either winding order is accepted. A point exactly on an edge makes one product zero and
		// counts as outside.
		return (crossProduct < 0.0d && crossProduct2 < 0.0d && crossProduct3 < 0.0d && crossProduct4 < 0.0d) || (crossProduct > 0.0d && crossProduct2 > 0.0d && crossProduct3 > 0.0d && crossProduct4 > 0.0d);
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof MapBounds)) {
			return false;
		}
		MapBounds mapBounds = (MapBounds) other;
		if (!Intrinsics.areEqual(this.leftTop, mapBounds.leftTop)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.rightTop, mapBounds.rightTop)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.leftBottom, mapBounds.leftBottom)) {
			return false;
		}
		return Intrinsics.areEqual(this.rightBottom, mapBounds.rightBottom);
	}

	public int hashCode() {
		return (((((this.leftTop.hashCode() * 31) + this.rightTop.hashCode()) * 31) + this.leftBottom.hashCode()) * 31) + this.rightBottom.hashCode();
	}

	public String toString() {
		return "AcmeMapBounds(leftTop=" + this.leftTop + ", rightTop=" + this.rightTop + ", leftBottom=" + this.leftBottom + ", rightBottom=" + this.rightBottom + ")";
	}
}
