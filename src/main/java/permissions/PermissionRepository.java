/*
 * Stores, for each permission name, whether it has been requested, as a boolean preference in a
 * PreferencesStore.
 */
package permissions;

import app.preferences.PreferenceKey;
import app.preferences.PreferencesStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class PermissionRepository {
    private final PreferencesStore preferencesStore;

    public PermissionRepository(PreferencesStore preferencesStore) {
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        this.preferencesStore = preferencesStore;
    }

    /**
     * Example: the name "CAMERA" maps to the boolean key "is-requested-CAMERA".
     */
    private final PreferenceKey.BooleanKey requestedKey(String name) {
        return new PreferenceKey.BooleanKey("is-requested-" + name);
    }

    public final Flow observeRequested(String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        // false is passed as the default for a key that was never written.
        return preferencesStore.observe(requestedKey(permission), false);
    }

    public final Object setRequested(String name, boolean requested, Continuation<? super Unit> continuation) {
        Object result = this.preferencesStore.write(requestedKey(name), requested, continuation);
        // The write is a suspending call. Its COROUTINE_SUSPENDED marker must be passed back
        // unchanged so the caller suspends; any other result is replaced with Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
