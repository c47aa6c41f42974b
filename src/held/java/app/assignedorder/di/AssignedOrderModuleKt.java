/*
 * Kotlin extension on Context that builds a new AssignedOrderModule over the profile's core
 * module; each call returns a separate module, so objects from its lazies are not shared between
 * calls.
 */
package app.assignedorder.di;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class AssignedOrderModuleKt {
    public static final AssignedOrderModule createAssignedOrderModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new AssignedOrderModule(
            ProfileComponents.getCoreModule(context)
        );
    }
}
