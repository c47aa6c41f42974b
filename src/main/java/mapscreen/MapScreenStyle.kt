package mapscreen

import androidx.fragment.app.Fragment
import coreui.launchOnStarted
import mapstyle.MapStyleProvider
import org.maplibre.android.maps.Style

/**
 * Keeps the map of [mapBinding] in the style [provider] gives while the fragment's view is started (the theme
 * is looked at again each time it starts); a style equal to the map's own is not loaded again.
 */
fun bindMapStyle(provider: MapStyleProvider, fragment: Fragment, mapBinding: BaseMapFragment.MapBinding) {
    mapBinding.vMap.getMapAsync { map ->
        launchOnStarted(fragment.viewLifecycleOwner) {
            provider.refresh()
            provider.style.collect { json ->
                if (map.style?.json != json) map.setStyle(Style.Builder().fromJson(json))
            }
        }
    }
}

/** Moves the style's layers [layerIds] above all others, in the order given (the last ends on top). */
fun moveLayersToTop(style: Style, layerIds: List<String>) {
    layerIds.forEach { id ->
        val layer = style.getLayer(id) ?: return@forEach
        style.removeLayer(layer)
        style.addLayer(layer)
    }
}
