package phone

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore

/** The phone number the driver last signed in with ("" when none). */
class GetPhone(private val preferencesStore: PreferencesStore) {
    suspend operator fun invoke(): String = preferencesStore.read(PHONE_KEY, "")
}

internal val PHONE_KEY = PreferenceKey.StringKey("phone")
