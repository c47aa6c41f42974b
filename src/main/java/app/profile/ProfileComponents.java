/*
 * Looks up the CoreModule for any Context: the Context itself is asked first, then its application
 * Context, and the lookup throws when neither provides one.
 */
package app.profile;

import android.content.Context;

import app.core.CoreModule;
import app.core.CoreModuleProvider;
import kotlin.jvm.internal.Intrinsics;

/**
 * Finds the components the Application hands out, from any Context.
 */
public final class ProfileComponents {
    private ProfileComponents() {
    }

    public static CoreModule getCoreModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (context instanceof CoreModuleProvider) {
            return ((CoreModuleProvider) context).getCoreModule();
        }
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof CoreModuleProvider) {
            return ((CoreModuleProvider) applicationContext).getCoreModule();
        }
        // Neither Context provides a module, so the lookup fails instead of returning null; the
        // message names the expected provider interface.
        throw new IllegalStateException("not found " + CoreModuleProvider.class);
    }
}
