package app.hosts

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore

/**
 * The host list kept on the device, in the core preferences under "hosts", comma-separated like the
 * list the push handler keeps. Nothing saved yet reads as null.
 */
class LocalHostsRepository(private val preferencesStore: PreferencesStore) {

    suspend fun loadHosts(): List<String>? =
        preferencesStore.read(HOSTS_KEY, "")
            .split(',')
            .filter { it.isNotBlank() }
            .ifEmpty { null }

    suspend fun saveHosts(hosts: List<String>) {
        preferencesStore.write(HOSTS_KEY, hosts.joinToString(","))
    }

    private companion object {
        val HOSTS_KEY = PreferenceKey.StringKey("hosts")
    }
}
