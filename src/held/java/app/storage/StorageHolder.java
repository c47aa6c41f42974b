package app.storage;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import preferences.PreferenceStore;

/**
 * Holds one PreferenceStore built from the context passed at construction; a null context throws.
 */
public final class StorageHolder {

    private final PreferenceStore store;

    public StorageHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        store = new PreferenceStore(context);
    }

}
