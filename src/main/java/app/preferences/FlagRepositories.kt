package app.preferences

import android.content.Context
import com.priravik.driver.app.AppPreferences
import com.priravik.driver.common.AppSoundSettings

/** Where a flag is kept across restarts. */
interface LocalRepository {
    suspend fun write(value: Boolean)
    suspend fun read(): Boolean
}

/** The flag as the running app reads it. */
interface MemoryRepository {
    fun set(value: Boolean)
    fun get(): Boolean?
}

/**
 * The setting "switch the theme by the time of day": kept under "auto_update_theme" (read by
 * AutoSwitchThemeInitializer at start) and held in AppSoundSettings.autoUpdateTheme.
 */
class AutoSwitchThemeSetting(private val context: Context) : LocalRepository, MemoryRepository {
    override suspend fun write(value: Boolean) {
        AppPreferences.get(context).edit().putBoolean("auto_update_theme", value).apply()
    }

    override fun set(value: Boolean) {
        AppSoundSettings.autoUpdateTheme = value
    }

    override suspend fun read(): Boolean =
        AppPreferences.get(context).getBoolean("auto_update_theme", false)

    override fun get(): Boolean? = AppSoundSettings.autoUpdateTheme
}
