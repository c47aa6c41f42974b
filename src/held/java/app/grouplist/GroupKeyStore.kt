package app.grouplist

import app.baseid.BaseId
import groups.GroupSection
import app.grouplist.model.GroupTab
import m2.d_2
import m2.h_2
import preferences.PreferenceKeys
import preferences.PreferenceSerializer
import preferences.Preferences
import app.preferences.PreferencesStore
import preferences.toStoreKey

class GroupKeyStore(
    private val preferencesStore: PreferencesStore
) {
    suspend fun loadKeys(baseId: BaseId, groupType: GroupTab): List<GroupSection.StopSoundsCommand> =
        parseKeys(preferencesStore.read(keyFor(baseId, groupType), ""))

    suspend fun saveKeys(baseId: BaseId, groupType: GroupTab, value: List<GroupSection.StopSoundsCommand>) {
        preferencesStore.write(keyFor(baseId, groupType), joinKeys(value))
    }

    /**
     * Blank entries are dropped: "" gives an empty list, and "a, ,b" gives two keys, a and b.
     */
    private fun parseKeys(raw: String): List<GroupSection.StopSoundsCommand> = buildList {
        raw.split(",").forEach {
            it.trim()
                .takeIf { it.isNotEmpty() }
                ?.let { GroupSection.StopSoundsCommand(it) }
                ?.let(::add)
        }
    }

    private fun joinKeys(value: List<GroupSection.StopSoundsCommand>): String = value
        .joinToString(",", transform = GroupSection.StopSoundsCommand::value)

    companion object {
        // BaseId 7 and a tab named TAB give the key "7-tab-group-item-keys".
        private fun keyFor(baseId: BaseId, groupType: GroupTab): PreferenceKeys.PreferenceKey =
            PreferenceKeys.PreferenceKey("${baseId.value}-${groupType.name.lowercase()}-group-item-keys")
    }

    /** Moves values stored under the old "<group>-<BaseId>" keys to the current key format. */
    class GroupSyncHandler : PreferenceSerializer {
        /**
         * Filled by shouldMigrate and read by migrate and cleanup, so shouldMigrate must run first
         * on the same instance.
         */
        private var groupKeys = listOf<String>()

        override suspend fun shouldMigrate(preferences: Preferences): Boolean {
            groupKeys = preferences
                .keys
                .filter { it.contains("ORDERS", true) || it.contains("ZONES", true) }

            return groupKeys.isNotEmpty()
        }

        override suspend fun cleanup(preferences: Preferences) {
            groupKeys.forEach {
                preferences.remove(it)
            }
        }

        override suspend fun migrate(preferences: Preferences, editor: d_2) {
            groupKeys.forEach {
                // Keys that do not parse are not copied, but cleanup still removes every matched
                // key.
                val key = parseGroupId(it) ?: return@forEach
                // Old values were newline-separated; the current format is comma-separated, as
                // parseKeys expects.
                editor.j(key, preferences.getString(it).replace("\n", ","))
            }
        }

        private fun parseGroupId(it: String): h_2.a_2<String>? {
            try {
                val split = it.split('-')
                // The old key is "<group>-<BaseId>"; any other number of dashes is not migrated.
                if (split.size != 2) return null

                return toStoreKey(
                    keyFor(
                        parseBaseId(split[1]) ?: return null,
                        GroupTab.valueOf(split[0].uppercase())
                    )
                )
            } catch (e: Exception) {
                return null
            }
        }

        // Reads the number out of a BaseId's toString() form.
        private fun parseBaseId(it: String): BaseId? {
            // "BaseId(value=42, fake=false)" gives BaseId(42); a non-integer remainder gives null.
            return it
                .removePrefix("BaseId(value=")
                .removeSuffix(", fake=false)")
                .removeSuffix(", fake=true)")
                .toIntOrNull()
                ?.let { BaseId(it) }
        }
    }
}
