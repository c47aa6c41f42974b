package app.mapfeatures

import com.priravik.models.Position
import org.maplibre.android.geometry.LatLng

/** The map's point for a device position. */
fun Position.toLatLng(): LatLng = LatLng(latitude, longitude)
