/*
 * Creates a new LastSessionTokenModule on every call, built from the CoreModule that
 * ProfileComponents returns for the given Context.
 */
package app.session2;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class SessionModuleKt {
    public static final LastSessionTokenModule createSessionModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new LastSessionTokenModule(ProfileComponents.getCoreModule(context));
    }
}
