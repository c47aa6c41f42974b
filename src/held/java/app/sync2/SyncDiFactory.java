/*
 * Each call builds a new SyncDi on the context's core module, so a SyncManager is shared only
 * among users of the same SyncDi.
 */
package app.sync2;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class SyncDiFactory {
    public static final SyncDi createSyncDi(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new SyncDi(ProfileComponents.getCoreModule(context));
    }
}
