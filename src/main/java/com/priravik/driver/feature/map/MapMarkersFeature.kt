/*
 * Adds a location button to the map's ConstraintLayout root and centers the map on AppConfig's
 * last known location. The follow flag is held in followEnabled and mirrored by the button's
 * activated state. setFollowEnabled may be called before attach, when it only records the flag, or
 * after attach, when it also updates the button. A click turns follow on, centers the map and then
 * runs the registered callback. Attach centers the map right away only while follow is on.
 */
package com.priravik.driver.feature.map

import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.carto.core.MapPos
import com.carto.ui.MapView
import com.priravik.R
import com.priravik.driver.config.AppConfig

/**
 * The driver's own position on the map: a button that brings the map back to it and keeps it there (follow) until
 * the driver moves the map away.
 */
class MapMarkersFeature : MapFeature {
    /**
     * Runs after the map has been centered, as the last step of a button click.
     */
    private var onTrackLocationClick: (() -> Unit)? = null
    /**
     * Starts on, so the first attach both activates the button and centers the map.
     */
    private var followEnabled = true
    private var button: View? = null

    fun setOnTrackLocationClick(action: () -> Unit) {
        onTrackLocationClick = action
    }

    fun setFollowEnabled(enabled: Boolean) {
        followEnabled = enabled
        // The button is null before attach and after detach, so only the flag changes then.
        button?.isActivated = enabled
    }

    override fun attach(fragment: BaseMapFragment, mapView: MapView) {
        // A root that is not a ConstraintLayout gets no button and no initial centering.
        val root = fragment.mapRoot as? ConstraintLayout ?: return
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        params.endToEnd = ConstraintSet.PARENT_ID
        params.topToTop = ConstraintSet.PARENT_ID
        // Each anchor on the BOTTOM side places the button below that view. When there are
        // several, the last one iterated wins, because each overwrites topToBottom. Anchors on
        // other sides are ignored.
        fragment.controlAnchors.forEach { (id, side) ->
            if (side == ConstraintSet.BOTTOM) {
                // Cleared so the button's top is tied only to the anchor, not also to the parent's
                // top.
                params.topToTop = ConstraintSet.UNSET
                params.topToBottom = id
            }
        }
        button = ImageButton(root.context).apply {
            id = R.id.btn_track_location
            setImageResource(R.drawable.ic_my_location)
            isActivated = followEnabled
            setOnClickListener {
                setFollowEnabled(true)
                moveToLocation(mapView)
                onTrackLocationClick?.invoke()
            }
        }
        root.addView(button, params)
        if (followEnabled) {
            moveToLocation(mapView)
        }
    }

    override fun detach() {
        button = null
    }

    private fun moveToLocation(mapView: MapView) {
        // With no last location, nothing moves. MapPos takes longitude before latitude, and the
        // move is animated over 0.3.
        AppConfig.getLastLocation()?.let { mapView.setFocusPos(MapPos(it.longitude, it.latitude), 0.3f) }
    }
}
