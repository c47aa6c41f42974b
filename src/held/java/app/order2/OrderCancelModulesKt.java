package app.order2;

import android.content.Context;

import app.profile.ProfileComponents;

import je0.t_2;

public abstract class OrderCancelModulesKt {

    /**
     * Builds the cancel dependencies from the profile's core module for this Context.
     */
    public static final OrderCancelDependencies createOrderCancelDependencies(Context context) {
        t_2.g(context, "<this>");

        return new OrderCancelDependencies(ProfileComponents.getCoreModule(context));
    }
}
