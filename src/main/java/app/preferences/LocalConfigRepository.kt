package app.preferences

import android.content.Context
import app.theme.NightModeState
import com.priravik.R
import com.priravik.driver.app.AppPreferences

/** The theme the driver chose, as the settings keep it ("theme", the night or the day theme's id); null when none is kept. */
class LocalConfigRepository(private val context: Context) {
    fun read(): NightModeState? {
        val prefs = AppPreferences.get(context)
        if (!prefs.contains("theme")) return null
        return if (prefs.getInt("theme", 0) == R.drawable.abc_action_bar_item_background_material) {
            NightModeState.DarkTheme
        } else {
            NightModeState.LightTheme
        }
    }
}
