/*
 * Creates an OrderFlowModule for a Context from the core module that ProfileComponents returns.
 * Each call builds a new module with its own lazy objects.
 */
package app.order2;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class OrderFlowModuleKt {

    @NotNull
    public static final OrderFlowModule createOrderFlowModule(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new OrderFlowModule(ProfileComponents.getCoreModule(context));
    }

}
