package app.launcher

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore

/** The driver's "button that brings the app back" (widget) setting (key name invented: the first commit names none). */
val SHOW_APP_LAUNCH_BUTTON_KEY = PreferenceKey.BooleanKey("show-app-launch-button")

class EnableShowAppLaunchButtonAction(private val preferencesStore: PreferencesStore) {
    suspend fun execute() {
        preferencesStore.write(SHOW_APP_LAUNCH_BUTTON_KEY, true)
    }
}

class DisableShowAppLaunchButtonAction(private val preferencesStore: PreferencesStore) {
    suspend fun execute() {
        preferencesStore.write(SHOW_APP_LAUNCH_BUTTON_KEY, false)
    }
}
