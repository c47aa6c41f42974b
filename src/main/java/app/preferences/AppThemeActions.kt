package app.preferences

import android.content.Context
import com.priravik.R
import com.priravik.driver.app.AppPreferences
import com.priravik.driver.common.AppSoundSettings
import com.priravik.feature.chat.channels.ui.AppThemes
import app.theme.NightModeState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sets the app's theme as the settings screen does: the theme id kept under "theme" (the ids the
 * settings screen stores for night and day) and the day/night mode the screens are drawn in.
 */
class SetAppThemeAction(private val context: Context) {
    suspend fun execute(state: NightModeState) {
        val night = state == NightModeState.DarkTheme
        AppSoundSettings.setTheme(
            context,
            if (night) R.drawable.abc_action_bar_item_background_material else R.drawable.abc_btn_borderless_material,
        )
        // The open screens are drawn again in the new mode, which only the main thread may do.
        withContext(Dispatchers.Main) { AppThemes.setNight(night) }
    }
}

/** Shows the day/night button: the setting "day_night_button", kept as 1. */
class ShowAppThemeButtonAction(private val context: Context) {
    fun execute() {
        AppSoundSettings.dayNightButton = 1
        AppPreferences.get(context).edit().putInt("day_night_button", 1).apply()
    }
}

/** Hides the day/night button ("day_night_button" 0). */
class HideAppThemeButtonAction(private val context: Context) {
    fun execute() {
        AppSoundSettings.dayNightButton = 0
        AppPreferences.get(context).edit().putInt("day_night_button", 0).apply()
    }
}
