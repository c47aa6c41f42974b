/*
 * Extension-style factory that builds OrderStatusPanelDependencies from the core module and the
 * order status panel module looked up for the given context.
 */
package app.order2;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

import statuspanel.OrderStatusPanelModuleKt;

public abstract class OrderStatusPanelModulesKt {

    public static final OrderStatusPanelDependencies createOrderStatusPanelDependencies(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");

        return new OrderStatusPanelDependencies(
                ProfileComponents.getCoreModule(context), OrderStatusPanelModuleKt.getOrderStatusPanelModule(context)
        );
    }
}
