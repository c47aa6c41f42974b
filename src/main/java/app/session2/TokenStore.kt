/*
 * Persists the last session token as a single string preference, using an empty string to mean no
 * token.
 */
package app.session2

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import app.auth.SessionToken

class TokenStore(
    private val preferencesStore: PreferencesStore,
) {

    suspend fun loadLastToken(): SessionToken? {
        val rawString = preferencesStore.read(lastTokenKey, "")

        // Blank values, including whitespace-only ones, read back as null, so saving null clears
        // the stored token.
        return if (rawString.isBlank()) {
            null
        } else {
            SessionToken(rawString)
        }
    }

    suspend fun saveLastToken(token: SessionToken?) {
        preferencesStore.write(lastTokenKey, token?.token ?: "")
    }

    companion object {
        private val lastTokenKey = PreferenceKey.StringKey("last-token")
    }
}
