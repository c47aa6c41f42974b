/*
 * Extension-style factory that builds OrderCancelDependencies from the core module registered for
 * the given context.
 */
package app.order2;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class OrderCancelModulesKt {

    public static final OrderCancelDependencies createOrderCancelDependencies(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");

        return new OrderCancelDependencies(ProfileComponents.getCoreModule(context));
    }
}
