/*
 * Extension-style factory that builds ArrivalStatusDependencies from the core module registered
 * for the given context.
 */
package app.order2;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrivalStatusModulesKt {

    public static final ArrivalStatusDependencies createArrivalStatusDependencies(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");

        return new ArrivalStatusDependencies(ProfileComponents.getCoreModule(context));
    }
}
