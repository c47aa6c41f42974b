package mapstyle

import android.content.Context
import android.content.res.Configuration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The map's style (MapLibre style JSON): OpenStreetMap's raster tiles, dimmed in the night theme. [style] holds
 * the style for the theme the context is in now; [refresh] looks at the theme again.
 */
class MapStyleProvider(private val context: Context) {

    private val _style = MutableStateFlow(styleFor(isNight()))
    val style: StateFlow<String> = _style

    fun refresh() {
        _style.value = styleFor(isNight())
    }

    private fun isNight(): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    private fun styleFor(night: Boolean): String {
        val brightness = if (night) 0.6 else 1.0
        return """{"version":8,"sources":{"osm":{"type":"raster","tileSize":256,""" +
            """"tiles":["https://tile.openstreetmap.org/{z}/{x}/{y}.png"],""" +
            """"attribution":"© OpenStreetMap contributors"}},""" +
            """"layers":[{"id":"osm","type":"raster","source":"osm",""" +
            """"paint":{"raster-brightness-max":$brightness}}]}"""
    }
}
