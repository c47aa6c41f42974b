/*
 * Builds a PreferencesStore from the given context at construction and keeps it privately, with no
 * accessor.
 */
package app.storage;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.preferences.PreferencesStore;

public final class StorageHolder {

    private final PreferencesStore store;

    public StorageHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        store = new PreferencesStore(context);
    }

}
