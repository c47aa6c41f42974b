/*
 * Builds a new AutoAssignModule over the core module found for the context; each call gives a
 * separate module with its own repository.
 */
package app.autoassign;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class AutoAssignModules {

    public static final AutoAssignModule createAutoAssignModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new AutoAssignModule(
                ProfileComponents.getCoreModule(context)
        );
    }
}
