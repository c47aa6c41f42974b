package settings

import android.content.Context

/** Handed out by the application (or the context itself) through [SettingsComponentProvider]. */
interface SettingsComponent {
    fun appSettings(): Lazy<AppSettings>
    fun uiSettings(): Lazy<UiSettings>
}

interface SettingsComponentProvider {
    fun settingsComponent(): SettingsComponent
}

/** The app's settings. */
interface AppSettings

/** How the screens look. */
interface UiSettings

/** The context's own [SettingsComponentProvider] first, else its application's. */
fun Context.settingsComponent(): SettingsComponent {
    val provider = this as? SettingsComponentProvider
        ?: applicationContext as? SettingsComponentProvider
        ?: throw Exception("not found ${SettingsComponentProvider::class.java}")
    return provider.settingsComponent()
}
