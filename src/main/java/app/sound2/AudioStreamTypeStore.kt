/*
 * Stores the chosen SoundType as its name string under one preferences key and reads it back,
 * treating an empty string as no choice. The nested mapper copies a legacy string entry into that
 * key through SoundType.fromValue and removes the legacy entry in cleanUp.
 */
package app.sound2

import app.preferences.Preferences
import app.preferences.PreferenceKey
import app.preferences.PreferenceSerializer
import app.preferences.PreferencesStore
import app.preferences.migration.PreferencesEditor
import app.preferences.toKey

class AudioStreamTypeStore(private val preferencesStore: PreferencesStore) {

    suspend fun readStreamType(): SoundType? {
        // The empty default stands for a missing entry, so a missing and an empty value both give
        // null.
        val value = preferencesStore.read(STREAM_KEY, "")
        return value.takeIf { value.isNotEmpty() }
            ?.let { SoundType.Companion.fromValue(it) }
    }

    suspend fun writeStreamType(streamType: SoundType) {
        preferencesStore.write(STREAM_KEY, streamType.name())
    }

    // Moves the legacy "audio_stream_type" value into the preferences store.
    class StreamTypePreferenceMapper : PreferenceSerializer {

        /**
         * An empty legacy value returns early and writes nothing; any other is converted and
         * stored as a SoundType name.
         */
        override suspend fun migrate(
            preferences: Preferences,
            editor: PreferencesEditor
        ) {
            val oldStreamValue = preferences.getString("audio_stream_type")
                .takeIf { it.isNotEmpty() }
                ?: return

            editor[STREAM_KEY.toKey()] = SoundType.Companion.fromValue(oldStreamValue).name()
        }

        /**
         * True for any legacy entry, even an empty one, which migrate then leaves unwritten.
         */
        override suspend fun shouldMigrate(preferences: Preferences): Boolean {
            return preferences.contains("audio_stream_type")
        }

        override suspend fun cleanUp(preferences: Preferences) {
            preferences.remove("audio_stream_type")
        }
    }

    companion object {
        private val STREAM_KEY: PreferenceKey.StringKey = PreferenceKey.StringKey("sound_stream")
    }
}
