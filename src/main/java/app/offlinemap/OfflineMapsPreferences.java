/*
 * Reads and writes the use-offline-maps boolean in the preference store through suspending calls,
 * with false as the default. A single static boolean key is used by both calls. The same key backs
 * the OnlineMapsSourceSetting default, which binds the name "use_online_maps_source" to it.
 */
package app.offlinemap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.preferences.PreferenceKey;
import app.preferences.PreferenceDefault;
import app.preferences.PreferencesStore;

public final class OfflineMapsPreferences {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private final PreferencesStore preferencesStore;

    public static final class OnlineMapsSourceSetting extends PreferenceDefault {
        public OnlineMapsSourceSetting() {
            // The setting reuses the offline-maps key, with default false, rather than having a
            // key of its own.
            super("use_online_maps_source", OfflineMapsPreferences.getOfflineMapsKey(), false);
        }
    }

    public OfflineMapsPreferences(@NotNull PreferencesStore preferencesStore) {
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        this.preferencesStore = preferencesStore;
    }

    @NotNull
    public static final PreferenceKey.BooleanKey getOfflineMapsKey() {
        return offlineMapsKey;
    }

    @Nullable
    public final Object getUseOfflineMaps(@NotNull Continuation<? super Boolean> continuation) {
        // Passes false as the fallback when the key has no value; the continuation makes this a
        // suspending read.
        return this.preferencesStore.read(offlineMapsKey, false, continuation);
    }

    @Nullable
    public final Object setUseOfflineMaps(boolean z, @NotNull Continuation<? super Unit> continuation) {
        Object value = this.preferencesStore.write(offlineMapsKey, z, continuation);
        // Kotlin suspend convention: if the write suspended, the suspension marker is passed up;
        // otherwise the call completes with Unit.
        return value == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? value : Unit.INSTANCE;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    private static final PreferenceKey.BooleanKey offlineMapsKey = new PreferenceKey.BooleanKey("use-offline-maps");
}
