package app.order2;

import android.content.Context;

import arrivaltime.DefaultArrivalTimeSourceKt;

import je0.t_2;

public abstract class DefaultArrivalTimeModulesKt {

    /**
     * Wraps the default arrival time source looked up from this Context.
     */
    public static final DefaultArrivalTimeDependencies createDefaultArrivalTimeDependencies(Context context) {
        t_2.g(context, "<this>");

        return new DefaultArrivalTimeDependencies(DefaultArrivalTimeSourceKt.getDefaultArrivalTimeSource(context));
    }
}
