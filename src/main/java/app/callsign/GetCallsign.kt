package app.callsign

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore

/** The login (callsign) of the last sign-in by callsign, as the requests' user id keeps it ("" when none). */
class GetCallsign(private val preferencesStore: PreferencesStore) {
    suspend fun load(): String = preferencesStore.read(USER_ID_KEY, "")
}

internal val USER_ID_KEY = PreferenceKey.StringKey("user-id")
