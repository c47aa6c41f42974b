package app.order2;

import android.content.Context;

import app.profile.ProfileComponents;

import je0.t_2;

public abstract class ArrivalStoreModulesKt {

    /**
     * Builds the store dependencies from the profile's core module for this Context.
     */
    public static final ArrivalStoreDependencies createArrivalStoreDependencies(Context context) {
        t_2.g(context, "<this>");

        return new ArrivalStoreDependencies(ProfileComponents.getCoreModule(context));
    }
}
