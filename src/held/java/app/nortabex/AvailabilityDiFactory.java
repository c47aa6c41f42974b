/*
 * Builds a new AvailabilityDi from the core module and the system parameters module reached
 * through the context. Each call has its own Lazy values, so objects are shared only within one
 * AvailabilityDi.
 */
package app.nortabex;

import android.content.Context;

import app.repository.SystemParametersKt;
import app.profile.ProfileComponents;
import kotlin.jvm.internal.Intrinsics;

public abstract class AvailabilityDiFactory {
    public static final AvailabilityDi createAvailabilityDi(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new AvailabilityDi(
                ProfileComponents.getCoreModule(context),
                SystemParametersKt.getModule(context));
    }
}
