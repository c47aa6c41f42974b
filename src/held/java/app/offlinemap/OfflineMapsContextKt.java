/*
 * Creates offline-map wiring from the core module that the profile resolves for the given context.
 */
package app.offlinemap;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class OfflineMapsContextKt {
    @NotNull
    public static final OfflineMapsModule createOfflineMapsModule(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Each call returns a fresh module, so its lazily built objects are not shared with
        // modules from earlier calls.
        return new OfflineMapsModule(ProfileComponents.getCoreModule(context));
    }
}
