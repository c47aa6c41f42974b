package app.baseid

import app.preferences.PreferenceKey
import app.preferences.PreferenceSerializer
import app.preferences.Preferences
import app.preferences.PreferencesStore
import app.preferences.migration.PreferencesEditor
import app.preferences.toKey

/**
 * This class allows reading and saving the city identifier as a `BaseId`,
 * and uses a `PreferencesStore` to access the data.
 *
 */
public class CityIdRepository(
    private val preferencesStore: PreferencesStore,
) {
    /**
     * Reads the stored city identifier and returns it as a `BaseId`, or `null` if none is stored.
     *
     */
    public suspend fun readCityId(): BaseId? =
        preferencesStore.read(baseIdKey, -1)
            .takeUnless { it == -1 }
            ?.let { BaseId(it) }

    /**
     * Saves a base ID in the preference store, storing `-1` if `null` is provided.
     *
     */
    public suspend fun saveCityId(
        baseId: BaseId?,
    ) {
        // -1 marks "no ID", and readCityId maps it back to null. This means a real ID of -1 cannot
        // be stored.
        preferencesStore.write(baseIdKey, baseId?.value ?: -1)
    }

    /**
     * shouldMigrate reports whether the "cityid" string entry exists. migrate copies it into the int
     * base-id key. cleanUp removes the string entry.
     */
    public class CityIdPreferenceSpec : PreferenceSerializer {

        /**
         * Writes the stored city identifier as the base ID, or `-1` if it is not a number.
         *
         */
        override suspend fun migrate(
            preferences: Preferences,
            editor: PreferencesEditor,
        ) {
            with(editor) {
                val key = baseIdKey.toKey()
                // A non-numeric value such as "abc" is written as -1, which readCityId then
                // returns as null.
                set(
                    key,
                    preferences.getString(CITY_ID_KEY).toIntOrNull() ?: -1
                )
            }
        }

        /**
         * Checks whether a city identifier is stored.
         *
         */
        override suspend fun shouldMigrate(
            preferences: Preferences,
        ): Boolean =
            preferences.contains(
                key = CITY_ID_KEY,
            )

        /**
         * Removes the city identifier from storage.
         *
         */
        override suspend fun cleanUp(
            preferences: Preferences,
        ) {
            // Only the "cityid" entry is removed. The base-id value written by migrate stays.
            preferences.remove(
                key = CITY_ID_KEY,
            )
        }

        private companion object {

            private const val CITY_ID_KEY = "cityid"
        }
    }

    private companion object {

        private val baseIdKey = PreferenceKey.IntKey(
            name = "base-id",
        )
    }
}
