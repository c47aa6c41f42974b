package app.password

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore

/** The PIN of the last sign-in by callsign, kept for the re-login ("" when none). */
class GetPassword(private val preferencesStore: PreferencesStore) {
    suspend fun load(): String = preferencesStore.read(PASSWORD_KEY, "")
}

internal val PASSWORD_KEY = PreferenceKey.StringKey("password")
