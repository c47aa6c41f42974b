/*
 * Stores the tab to show first as its enum name under a single string key. A migration copies an
 * older boolean preference into that key and then deletes the boolean.
 */
package app.grouplist

import app.grouplist.model.GroupTab
import app.preferences.PreferenceKey
import app.preferences.PreferenceSerializer
import app.preferences.Preferences
import app.preferences.PreferencesStore
import app.preferences.migration.PreferencesEditor
import app.preferences.toKey

class FirstGroupPreferences(private val preferencesStore: PreferencesStore) {

    companion object {
        private val FIRST_GROUP_KEY = PreferenceKey.StringKey("first-group")
    }

    /**
     * If the key is absent or holds a name that matches no GroupTab constant, valueOf throws and
     * ORDERS is returned.
     */
    suspend fun loadTab(): GroupTab = preferencesStore.read(FIRST_GROUP_KEY, "")
        .let { firstGroupStr ->
            try {
                GroupTab.valueOf(firstGroupStr)
            } catch (e: Exception) {
                GroupTab.ORDERS
            }
        }

    suspend fun saveTab(tab: GroupTab) {
        preferencesStore.write(FIRST_GROUP_KEY, tab.name)
    }

    /**
     * Migration runs only while the old boolean key exists. True becomes ZONES and false becomes
     * ORDERS, and cleanUp removes the old key afterwards.
     */
    class FirstGroupMigration : app.preferences.PreferenceSerializer {
        override suspend fun migrate(prefs: Preferences, editor: PreferencesEditor) {
            editor.set(
                FIRST_GROUP_KEY.toKey(),
                if (prefs.getBoolean("first_zones_in_tab_zones", false)) "ZONES"
                else "ORDERS"
            )
        }

        override suspend fun shouldMigrate(prefs: Preferences): Boolean {
            return prefs.contains("first_zones_in_tab_zones")
        }

        override suspend fun cleanUp(prefs: Preferences) {
            prefs.remove("first_zones_in_tab_zones")
        }
    }
}
