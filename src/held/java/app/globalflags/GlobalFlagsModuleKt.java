/*
 * Builds a GlobalFlagsModule from the CoreModule that ProfileComponents returns for a Context.
 * Each call creates a new module with its own lazy instances.
 */
package app.globalflags;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class GlobalFlagsModuleKt {
    public static final GlobalFlagsModule createGlobalFlagsModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new GlobalFlagsModule(ProfileComponents.getCoreModule(context));
    }
}
