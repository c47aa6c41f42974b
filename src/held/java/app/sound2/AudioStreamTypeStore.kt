package app.sound2

import e00.Preferences
import app.preferences.PreferenceKey
import e00.PreferenceSerializer
import app.preferences.PreferencesStore
import e00.preferencesKeyOf
import m2.PreferencesEditor

class AudioStreamTypeStore(private val preferencesStore: PreferencesStore) {

    suspend fun readStreamType(): AudioStreamType? {
        // An empty string means unset, so it yields null instead of being parsed.
        val value = preferencesStore.read(STREAM_KEY, "")
        return value.takeIf { value.isNotEmpty() }
            ?.let { AudioStreamType.FACTORY.parse(it) }
    }

    suspend fun writeStreamType(streamType: AudioStreamType) {
        // Stored as the name text, which readStreamType hands back to FACTORY.parse.
        preferencesStore.write(STREAM_KEY, streamType.name)
    }

    // Moves the legacy "audio_stream_type" value into the preferences store.
    class StreamTypePreferenceMapper : PreferenceSerializer {

        override suspend fun writeStreamTypePreference(
            preferences: Preferences,
            editor: PreferencesEditor
        ) {
            // An empty legacy value returns early and writes nothing to the editor.
            val oldStreamValue = preferences.getString("audio_stream_type")
                .takeIf { it.isNotEmpty() }
                ?: return

            // Re-stored as the parsed name, matching the format writeStreamType uses.
            editor[preferencesKeyOf(STREAM_KEY)] = AudioStreamType.FACTORY.parse(oldStreamValue).name
        }

        override suspend fun readStreamTypePreference(preferences: Preferences): Boolean {
            return preferences.contains("audio_stream_type")
        }

        override suspend fun clearStreamTypePreference(preferences: Preferences) {
            preferences.remove("audio_stream_type")
        }
    }

    companion object {
        private val STREAM_KEY: PreferenceKey.StringKey = PreferenceKey.StringKey("sound_stream")
    }
}
