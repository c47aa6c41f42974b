package com.priravik.driver.feature.map

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.carto.ui.MapView
import com.priravik.R
import com.priravik.driver.common.ui.ToastUtils
import kotlinx.coroutines.CoroutineScope

/**
 * A screen showing a map: the subclass puts the map into its layout (attachMap) and names its map features
 * (mapLayers), which are attached once the view is created and detached with it.
 */
abstract class BaseMapFragment : Fragment() {

    abstract val mapLayers: List<MapFeature>

    lateinit var mapView: MapView
        private set

    /** The layout holding the map, where features put their controls. */
    var mapRoot: ViewGroup? = null
        private set

    /** Views the map's controls keep clear of: (view id, side of that view the controls go to, as ConstraintSet's sides). */
    var controlAnchors: List<Pair<Int, Int>> = emptyList()
        private set

    /** Lives while the view does. */
    var viewScope: CoroutineScope? = null
        private set

    open fun isMapEnabled(): Boolean = true

    /** Puts the map under everything else in root. */
    fun attachMap(root: View, vararg anchors: Pair<Int, Int>) {
        val group = root as ViewGroup
        mapView = MapView(root.context).apply { id = R.id.map_view }
        group.addView(mapView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mapRoot = group
        controlAnchors = anchors.toList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewScope = viewLifecycleOwner.lifecycleScope
        if (isMapEnabled() && mapRoot != null) {
            mapLayers.forEach { it.attach(this, mapView) }
            MapLocationHelper.focusOf(savedInstanceState)?.let { mapView.setFocusPos(it, 0f) }
        }
    }

    override fun onDestroyView() {
        if (isMapEnabled() && mapRoot != null) {
            mapLayers.forEach { it.detach() }
        }
        mapRoot = null
        viewScope = null
        super.onDestroyView()
    }

    /** A failure of the screen's work: its message (else the general error text) as a toast. */
    open fun handleError(e: Exception) {
        ToastUtils.show(context, e.message?.takeIf { it.isNotBlank() } ?: getString(R.string.ErrorExcl), false)
    }

    /** Hands each value of data to action while the view lives. */
    protected fun <T> observe(data: LiveData<T>, action: (T) -> Unit) {
        data.observe(viewLifecycleOwner) { action(it) }
    }
}
