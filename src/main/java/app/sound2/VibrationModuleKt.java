/*
 * Builds a new CallComponent for a context from its profile CoreModule, the MediaAppModule found
 * by requireMediaAppModule and the context's call module. The lookup throws when no provider
 * exists.
 */
package app.sound2;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class VibrationModuleKt {

    public static final CallComponent createVibrationModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new CallComponent(ProfileComponents.getCoreModule(context), MediaAppLookupKt.requireMediaAppModule(context), CallModuleKt.getCallModule(context));
    }
}
