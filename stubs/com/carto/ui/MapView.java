// Stand-in for the Carto mobile map SDK (com.carto, not served by the registry; its renderer is native code): the members the app calls, positions kept as plain data (x = longitude, y = latitude).
package com.carto.ui;

import android.content.Context;
import android.view.View;

import com.carto.components.Layers;
import com.carto.components.Options;
import com.carto.core.MapPos;

/**
 * The map's view: the camera (focus, zoom, rotation), the layers and options, kept as data; nothing is drawn, and a
 * camera move takes effect at once whatever its duration and is told to the map event listener.
 */
public class MapView extends View {
    private final Layers layers = new Layers();
    private final Options options = new Options();
    private MapEventListener mapEventListener;
    private MapPos focusPos = new MapPos(0, 0);
    private float zoom = 0;
    private float rotation = 0;

    public MapView(Context context) {
        super(context);
    }

    public Layers getLayers() {
        return layers;
    }

    public Options getOptions() {
        return options;
    }

    public MapEventListener getMapEventListener() {
        return mapEventListener;
    }

    public void setMapEventListener(MapEventListener listener) {
        mapEventListener = listener;
    }

    private void onMoved() {
        if (mapEventListener != null) {
            mapEventListener.onMapMoved();
        }
    }

    public MapPos getFocusPos() {
        return focusPos;
    }

    public void setFocusPos(MapPos pos, float durationSeconds) {
        focusPos = pos;
        onMoved();
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom, float durationSeconds) {
        this.zoom = zoom;
        onMoved();
    }

    public float getMapRotation() {
        return rotation;
    }

    public void setMapRotation(float rotation, float durationSeconds) {
        this.rotation = rotation;
        onMoved();
    }
}
