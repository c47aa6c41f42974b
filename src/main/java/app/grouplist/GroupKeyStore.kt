/*
 * Stores each tab's group items as one comma-joined preference string, under a key built from the
 * base id and the tab name. The nested handler moves entries from an older key format into this
 * one. Its three methods share the matched key list: shouldMigrate must run first to fill it, then
 * migrate rewrites values and cleanUp deletes the old keys. If migrate or cleanUp runs first, the
 * list is empty and they do nothing.
 */
package app.grouplist

import app.baseid.BaseId
import app.grouplist.model.GroupItem
import app.grouplist.model.GroupTab
import app.preferences.migration.PreferencesEditor
import app.preferences.PreferenceKey
import app.preferences.PreferenceSerializer
import app.preferences.Preferences
import app.preferences.PreferencesStore
import app.preferences.toKey

class GroupKeyStore(
    private val preferencesStore: PreferencesStore
) {
    suspend fun loadKeys(baseId: BaseId, groupType: GroupTab): List<GroupItem> =
        parseKeys(preferencesStore.read(keyFor(baseId, groupType), ""))

    suspend fun saveKeys(baseId: BaseId, groupType: GroupTab, value: List<GroupItem>) {
        preferencesStore.write(keyFor(baseId, groupType), joinKeys(value))
    }

    /**
     * Blank pieces are dropped, so "a, ,b" gives [a, b] and a missing value read as "" gives an
     * empty list.
     */
    private fun parseKeys(raw: String): List<GroupItem> = buildList {
        raw.split(",").forEach {
            it.trim()
                .takeIf { it.isNotEmpty() }
                ?.let { GroupItem(it) }
                ?.let(::add)
        }
    }

    private fun joinKeys(value: List<GroupItem>): String = value
        .joinToString(",", transform = GroupItem::value)

    companion object {
        // For example, base id 7 and a tab named ORDERS give "7-orders-group-item-keys".
        private fun keyFor(baseId: BaseId, groupType: GroupTab): PreferenceKey.StringKey =
            PreferenceKey.StringKey("${baseId.value}-${groupType.name.lowercase()}-group-item-keys")
    }

    /** Moves values stored under the old "<group>-<BaseId>" keys to the current key format. */
    class GroupSyncHandler : PreferenceSerializer {
        /**
         * Set by shouldMigrate and read later by migrate and cleanUp, so one handler instance must
         * serve the whole sequence.
         */
        private var groupKeys = listOf<String>()

        override suspend fun shouldMigrate(preferences: Preferences): Boolean {
            groupKeys = preferences
                .keys
                .filter { it.contains("ORDERS", true) || it.contains("ZONES", true) }

            return groupKeys.isNotEmpty()
        }

        override suspend fun cleanUp(preferences: Preferences) {
            groupKeys.forEach {
                preferences.remove(it)
            }
        }

        override suspend fun migrate(preferences: Preferences, editor: PreferencesEditor) {
            groupKeys.forEach {
                val key = parseGroupId(it) ?: return@forEach
                // Old values separated items by newlines, and the replacement turns them into the
                // comma form that parseKeys reads.
                editor.set(key, preferences.getString(it).replace("\n", ","))
            }
        }

        private fun parseGroupId(it: String): String? {
            try {
                val split = it.split('-')
                // For example, "orders-BaseId(value=7, fake=false)" splits into two parts and maps
                // to keyFor(BaseId(7), ORDERS).
                if (split.size != 2) return null

                return (
                    keyFor(
                        parseBaseId(split[1]) ?: return null,
                        GroupTab.valueOf(split[0].uppercase())
                    )
                ).toKey()
            } catch (e: Exception) {
                // A group name that is not a GroupTab constant makes valueOf throw, and that key
                // is then skipped.
                return null
            }
        }

        // Reads the number out of a BaseId's toString() form.
        private fun parseBaseId(it: String): BaseId? {
            // "BaseId(value=7, fake=true)" reduces to "7" and gives BaseId(7); text that still is
            // not an integer gives null.
            return it
                .removePrefix("BaseId(value=")
                .removeSuffix(", fake=false)")
                .removeSuffix(", fake=true)")
                .toIntOrNull()
                ?.let { BaseId(it) }
        }
    }
}
