package app.session2

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import token.Token

class TokenStore(
    private val preferencesStore: PreferencesStore,
) {

    suspend fun loadLastToken(): Token? {
        val rawString = preferencesStore.read(lastTokenKey, "")

        // A blank stored value, including the one written for a null token, reads back as null.
        return if (rawString.isBlank()) {
            null
        } else {
            Token(rawString)
        }
    }

    suspend fun saveLastToken(token: Token?) {
        preferencesStore.write(lastTokenKey, token?.value ?: "")
    }

    companion object {
        private val lastTokenKey = PreferenceKey.Key("last-token")
    }
}
