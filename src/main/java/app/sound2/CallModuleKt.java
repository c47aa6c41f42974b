/*
 * Builds a new CallModule from the context's core module on every call, so each caller gets its
 * own set of lazy objects.
 */
package app.sound2;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class CallModuleKt {
    public static final CallModule getCallModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new CallModule(ProfileComponents.getCoreModule(context));
    }
}
