/*
 * Shows a map whose layers are markers, the shared MapViewModel, a default layer and camera
 * control, attached to a themed copy of the fragment_map layout. The marker location from the
 * navigation arguments goes to mapViewModel after the view exists; since that same instance is in
 * mapLayers, setArgs reaches a layer the base class draws.
 */
package com.priravik.driver.feature.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import com.priravik.R
import com.priravik.driver.theme.ThemeUtils

class MapFragment : BaseMapFragment() {
    private val mapViewModel: MapViewModel by lazy { MapViewModel() }

    override val mapLayers: List<MapFeature> by lazy {
        listOf(
            MapMarkersFeature(),
            mapViewModel,
            DefaultMapLayer(),
            MapCameraFeature()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The inflater is cloned with a theme chosen for the host activity, so the layout inflates
        // under that theme and not the container's.
        val inflaterCtx = ContextThemeWrapper(activity, ThemeUtils.themeFor(activity))
        val themedInflater = inflater.cloneInContext(inflaterCtx)
        return (themedInflater.inflate(R.layout.fragment_map, container, false) as ConstraintLayout).apply {
            attachMap(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null arguments bundle is replaced by an empty one, so fromBundle is never given null.
        val args: MapFragmentArgs = MapFragmentArgs.fromBundle(arguments ?: Bundle())
        mapViewModel.setArgs(args.markerLocation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
