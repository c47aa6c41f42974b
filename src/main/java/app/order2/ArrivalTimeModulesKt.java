/*
 * Extension-style factory that builds OrderFlowDependencies from the core module and the location
 * module looked up for the given context.
 */
package app.order2;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

import app.location.LocationModuleKt;

public abstract class ArrivalTimeModulesKt {

    public static final OrderFlowDependencies createArrivalTimeDependencies(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");

        return new OrderFlowDependencies(
                ProfileComponents.getCoreModule(context),
                LocationModuleKt.getLocationModule(context)
        );
    }
}
