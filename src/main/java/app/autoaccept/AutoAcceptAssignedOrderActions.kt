package app.autoaccept

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore

/** The driver's "accept assigned orders by themselves" setting (key name invented: the first commit names none). */
val AUTO_ACCEPT_ASSIGNED_ORDER_KEY = PreferenceKey.BooleanKey("auto-accept-assigned-order")

class EnableAutoAcceptAssignedOrderAction(private val preferencesStore: PreferencesStore) {
    suspend fun execute() {
        preferencesStore.write(AUTO_ACCEPT_ASSIGNED_ORDER_KEY, true)
    }
}

class DisableAutoAcceptAssignedOrderAction(private val preferencesStore: PreferencesStore) {
    suspend fun execute() {
        preferencesStore.write(AUTO_ACCEPT_ASSIGNED_ORDER_KEY, false)
    }
}
