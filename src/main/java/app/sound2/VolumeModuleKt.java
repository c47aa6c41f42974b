/*
 * Creates a new VolumeModule from the profile CoreModule for a context; every call yields a
 * separate module with its own lazily built stores.
 */
package app.sound2;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class VolumeModuleKt {

    public static final VolumeModule createVolumeModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new VolumeModule(ProfileComponents.getCoreModule(context));
    }
}
