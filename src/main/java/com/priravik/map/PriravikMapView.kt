package com.priravik.map

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import maptouch.MapTouchListener
import org.maplibre.android.MapLibre
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.OnMapReadyCallback

/**
 * The app's map view: the place of the map on a map screen. It hosts MapLibre's MapView only when MapLibre's native library loads on
 * this device; where it can't load (a JVM host such as Robolectric, a device without the library) the view stays
 * an empty frame and hands out no map: getMapAsync's callback then never runs.
 */
class PriravikMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** MapLibre's view, or null where its native code can't load. */
    val mapView: MapView? = if (isInEditMode || !nativeLoaded()) null else {
        MapLibre.getInstance(context)
        MapView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    }

    private val touchListeners = mutableListOf<MapTouchListener>()

    fun getMapAsync(callback: OnMapReadyCallback) {
        mapView?.getMapAsync(callback)
    }

    fun addMapTouchListener(listener: MapTouchListener) {
        touchListeners += listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        touchListeners.forEach { it.onTouchEvent(ev) }
        return super.dispatchTouchEvent(ev)
    }

    fun onCreate(savedInstanceState: Bundle?) = mapView?.onCreate(savedInstanceState)
    fun onStart() = mapView?.onStart()
    fun onResume() = mapView?.onResume()
    fun onPause() = mapView?.onPause()
    fun onStop() = mapView?.onStop()
    fun onSaveInstanceState(outState: Bundle) = mapView?.onSaveInstanceState(outState)
    fun onLowMemory() = mapView?.onLowMemory()
    fun onDestroy() {
        touchListeners.clear()
        mapView?.onDestroy()
    }

    private companion object {
        @Volatile
        var loaded: Boolean? = null

        fun nativeLoaded(): Boolean = loaded ?: runCatching { System.loadLibrary("maplibre") }.isSuccess
            .also { loaded = it }
    }
}
