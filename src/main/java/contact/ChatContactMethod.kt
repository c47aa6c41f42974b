package contact

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import chat.ContactingMethod

/** Keeps the driver's choice of how to be named to the client in chats. */
class ChatContactMethod(private val preferences: PreferencesStore) {

    suspend fun set(method: ContactingMethod) {
        preferences.write(KEY, method.name)
    }

    private companion object {
        val KEY = PreferenceKey.StringKey("chat_contacting_method")
    }
}
