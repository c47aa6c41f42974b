/*
 * Extension-style factory that builds OrderActionDependencies from the core module registered for
 * the given context.
 */
package app.order2;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class OrderActionModulesKt {

    public static final OrderActionDependencies createOrderActionDependencies(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");

        return new OrderActionDependencies(ProfileComponents.getCoreModule(context));
    }
}
