/*
 * Extension-style factory that builds ArrivalStoreDependencies from the core module registered for
 * the given context.
 */
package app.order2;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrivalStoreModulesKt {

    public static final ArrivalStoreDependencies createArrivalStoreDependencies(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");

        return new ArrivalStoreDependencies(ProfileComponents.getCoreModule(context));
    }
}
