/*
 * Stores whether voice commands are on as a boolean under the preference key "enabled_voice", read
 * with a default of true when unset. Both accessors are compiled suspend functions that take a
 * Continuation and may return the suspended marker.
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

public final class VoiceCommandsPreference {
    public static final Companion Companion = new Companion(null);
    private static final PreferenceKey.BooleanKey voiceEnabledKey = new PreferenceKey.BooleanKey("enabled_voice");
    private final PreferencesStore preferencesStore;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public VoiceCommandsPreference(PreferencesStore preferencesStore) {
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        this.preferencesStore = preferencesStore;
    }

    public static final PreferenceKey.BooleanKey getVoiceEnabledKey() {
        return voiceEnabledKey;
    }

    public final Object getVoiceEnabled(Continuation<? super Boolean> continuation) {
        // true is returned when nothing is stored, matching the default in VoiceCommandsSetting.
        return this.preferencesStore.read(voiceEnabledKey, true, continuation);
    }

    public final Object setVoiceEnabled(boolean enabled, Continuation<? super Unit> continuation) {
        Object result = this.preferencesStore.write(voiceEnabledKey, enabled, continuation);
        // Returns the suspended marker unchanged so the caller suspends; otherwise returns Unit
        // once the write has finished.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public static final class VoiceCommandsSetting extends PreferenceDefault {
        public VoiceCommandsSetting() {
            // The setting's name "voice_commands" differs from the stored key "enabled_voice":
            // lookups by setting name use the former, while reads of the store use the latter.
            super("voice_commands", VoiceCommandsPreference.getVoiceEnabledKey(), true);
        }
    }
}
