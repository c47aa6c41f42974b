package app.order2;

import android.content.Context;

import app.profile.ProfileComponents;

import je0.t_2;

import app.location.LocationModuleKt;

public abstract class ArrivalTimeModulesKt {

    /**
     * Both the core module and the location module are looked up from the given Context.
     */
    public static final OrderFlowDependencies createArrivalTimeDependencies(Context context) {
        t_2.g(context, "<this>");

        return new OrderFlowDependencies(
                ProfileComponents.getCoreModule(context),
                LocationModuleKt.getLocationModule(context)
        );
    }
}
