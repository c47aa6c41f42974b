/*
 * Builds a new SessionModule from the profile's core module and from what
 * SessionModuleKt.createSessionModule returns for the same Context; each call creates fresh
 * instances.
 */
package app.session2;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class LoginModuleKt {
    public static final SessionModule createLoginModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new SessionModule(
            ProfileComponents.getCoreModule(context),
            SessionModuleKt.createSessionModule(context)
        );
    }
}
