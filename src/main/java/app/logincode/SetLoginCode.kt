package app.logincode

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore

/** Keeps the lasting login code the server gave at a sign-in by phone. */
class SetLoginCode(private val preferencesStore: PreferencesStore) {
    suspend fun set(code: String) {
        preferencesStore.write(LOGIN_CODE_KEY, code)
    }

    suspend operator fun invoke(code: String) = set(code)
}

val LOGIN_CODE_KEY = PreferenceKey.StringKey("login-code")
