/*
 * Stores the audio volume as a float under the preference key "audio_volume", read with a default
 * of 1.0 when unset and written through the preferences store. Both accessors are compiled suspend
 * functions: they take a Continuation and may return the suspended marker instead of a value.
 */
package app.sound2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;

import app.preferences.PreferenceDefault;
import app.preferences.PreferenceKey;
import app.preferences.PreferencesStore;

public final class AudioVolumePreference {
    public static final Companion Companion = new Companion(null);
    private static final PreferenceKey.FloatKey audioVolumeKey = new PreferenceKey.FloatKey("audio_volume");
    private final PreferencesStore preferencesStore;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public AudioVolumePreference(PreferencesStore preferencesStore) {
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        this.preferencesStore = preferencesStore;
    }

    public static final PreferenceKey.FloatKey getAudioVolumeKey() {
        return audioVolumeKey;
    }

    public final Object getAudioVolume(Continuation<? super Float> continuation) {
        // The default 1.0 is what callers get when no value has been stored.
        return this.preferencesStore.read(audioVolumeKey, 1.0f, continuation);
    }

    public final Object setAudioVolume(float volume, Continuation<? super Unit> continuation) {
        Object result = this.preferencesStore.write(audioVolumeKey, volume, continuation);
        // Passes the suspended marker through so the caller suspends; otherwise the write's result
        // is replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public static final class AudioVolumeSetting extends PreferenceDefault {
        public AudioVolumeSetting() {
            // Registers the setting under the name "audio_volume" with the same key and the same
            // default 1.0 as getAudioVolume, so both agree on an unset value.
            super("audio_volume", AudioVolumePreference.getAudioVolumeKey(), 1.0f);
        }
    }
}
