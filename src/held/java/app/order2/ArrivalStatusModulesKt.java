package app.order2;

import android.content.Context;

import app.profile.ProfileComponents;

import je0.t_2;

public abstract class ArrivalStatusModulesKt {

    /**
     * Builds the arrival status dependencies from the profile's core module for this Context.
     */
    public static final ArrivalStatusDependencies createArrivalStatusDependencies(Context context) {
        t_2.g(context, "<this>");

        return new ArrivalStatusDependencies(ProfileComponents.getCoreModule(context));
    }
}
