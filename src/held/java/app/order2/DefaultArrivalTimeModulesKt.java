/*
 * Extension-style factory that builds DefaultArrivalTimeDependencies from the default-arrival-time
 * source looked up for the given context.
 */
package app.order2;

import android.content.Context;

import arrivaltime.DefaultArrivalTimeSourceKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class DefaultArrivalTimeModulesKt {

    public static final DefaultArrivalTimeDependencies createDefaultArrivalTimeDependencies(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");

        return new DefaultArrivalTimeDependencies(DefaultArrivalTimeSourceKt.getDefaultArrivalTimeSource(context));
    }
}
