/*
 * Computes a camera position from a given MapLibre map.
 */
package app.map.camera;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.maps.MapLibreMap;

public interface CameraPositionProvider {
    CameraPosition calculateCameraPosition(MapLibreMap map);
}
