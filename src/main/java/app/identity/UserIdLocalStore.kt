/*
 * Keeps the user id as a string preference and reads it back with an empty default.
 */
package app.identity

import app.preferences.PreferenceKey
import app.preferences.PreferenceDefault
import app.preferences.PreferencesStore

internal class UserIdLocalStore(private val preferencesStore: PreferencesStore) {
    class UserIdKey : PreferenceDefault("user_id", USER_ID_KEY)

    suspend fun readUserId(): String? {
        val userId = preferencesStore.read(USER_ID_KEY, "")
        /**
         * A missing or blank stored value comes back as null, so a saved null, which is written as
         * an empty string, later reads as absent.
         */
        if (userId.isBlank()) return null

        return userId
    }

    suspend fun saveUserId(id: String?) {
        preferencesStore.write(USER_ID_KEY, id.orEmpty())
    }

    companion object {
        private val USER_ID_KEY = PreferenceKey.StringKey("user-id")
    }
}
