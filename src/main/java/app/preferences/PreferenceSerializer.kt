package app.preferences

import app.preferences.migration.PreferencesEditor

/** Moves a value kept in the older preferences into the preferences store. */
interface PreferenceSerializer {

    suspend fun migrate(preferences: Preferences, editor: PreferencesEditor)

    suspend fun shouldMigrate(preferences: Preferences): Boolean

    suspend fun cleanUp(preferences: Preferences)
}
