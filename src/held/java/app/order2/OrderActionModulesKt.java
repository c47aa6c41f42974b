package app.order2;

import android.content.Context;

import app.profile.ProfileComponents;

import je0.t_2;

public abstract class OrderActionModulesKt {

    /**
     * Builds the order action dependencies from the profile's core module for this Context.
     */
    public static final OrderActionDependencies createOrderActionDependencies(Context context) {
        t_2.g(context, "<this>");

        return new OrderActionDependencies(ProfileComponents.getCoreModule(context));
    }
}
