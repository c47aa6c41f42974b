package app.mapzoom

import android.content.Context
import com.priravik.driver.app.AppPreferences
import com.priravik.driver.common.AppSoundSettings

/** Shows the map's zoom buttons: the settings screen's "zoom_controls", read by the maps. */
class ShowMapZoomControlsAction(private val context: Context) {
    fun execute() {
        AppSoundSettings.zoomControls = true
        AppPreferences.get(context).edit().putBoolean("zoom_controls", true).apply()
    }
}

/** Hides the map's zoom buttons. */
class HideMapZoomControlsAction(private val context: Context) {
    fun execute() {
        AppSoundSettings.zoomControls = false
        AppPreferences.get(context).edit().putBoolean("zoom_controls", false).apply()
    }
}
