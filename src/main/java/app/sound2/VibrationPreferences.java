/*
 * Reads and writes a boolean "vibrate" preference through a PreferencesStore using
 * continuation-passing calls. Each call returns either its result or the coroutine suspension
 * marker.
 */
package app.sound2;

import app.preferences.PreferenceDefault;
import app.preferences.PreferenceKey;
import app.preferences.PreferencesStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VibrationPreferences {

    public static final VibrationPreferencesCompanion Companion = new VibrationPreferencesCompanion(null);
    /**
     * One static key serves the read, the write and VibratePreferenceKey, so all three address the
     * same stored value.
     */
    private static final PreferenceKey.BooleanKey VIBRATE_KEY = new PreferenceKey.BooleanKey("vibrate");
    private final PreferencesStore preferencesStore;

    public VibrationPreferences(PreferencesStore preferencesStore) {
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        this.preferencesStore = preferencesStore;
    }

    public static final PreferenceKey.BooleanKey getVibrateKey() {
        return VIBRATE_KEY;
    }

    public final Object readVibrateEnabled(Continuation<? super Boolean> continuation) {
        // Passes true alongside the key, the same value VibratePreferenceKey declares. When the
        // store does not suspend, the Boolean comes back directly.
        return this.preferencesStore.read(VIBRATE_KEY, true, continuation);
    }

    /**
     * When the write completes at once, its result is replaced by Unit, so callers never see a
     * value from the store.
     */
    public final Object setVibrateEnabled(boolean enabled, Continuation<? super Unit> continuation) {
        Object set = this.preferencesStore.write(VIBRATE_KEY, enabled, continuation);
        // Pass the suspension marker through while the write is still pending
        return set == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? set : Unit.INSTANCE;
    }

    /**
     * Empty companion with a private constructor; the synthetic overload taking the marker is what
     * the static field calls.
     */
    public static final class VibrationPreferencesCompanion {

        private VibrationPreferencesCompanion() {
        }

        public /* synthetic */ VibrationPreferencesCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class VibratePreferenceKey extends PreferenceDefault {

        public VibratePreferenceKey() {
            // Ties the "vibrate" name to the shared key and the value true, matching the argument
            // readVibrateEnabled passes.
            super("vibrate", VibrationPreferences.getVibrateKey(), true);
        }
    }
}
