package app.autoacceptnext

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore

/** The driver's "accept the next order of a chain by itself" setting (key name invented: the first commit names none). */
val AUTO_ACCEPT_NEXT_ORDER_KEY = PreferenceKey.BooleanKey("auto-accept-next-order")

class EnableAutoAcceptNextOrderAction(private val preferencesStore: PreferencesStore) {
    suspend fun execute() {
        preferencesStore.write(AUTO_ACCEPT_NEXT_ORDER_KEY, true)
    }
}

class DisableAutoAcceptNextOrderAction(private val preferencesStore: PreferencesStore) {
    suspend fun execute() {
        preferencesStore.write(AUTO_ACCEPT_NEXT_ORDER_KEY, false)
    }
}
