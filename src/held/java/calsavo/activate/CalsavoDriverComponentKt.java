/*
 * Builds a CalsavoDriverComponent for a Context, taking the core module from ProfileComponents and
 * the driver info module from ServiceLocator.
 */
package calsavo.activate;

import android.content.Context;

import app.profile.ProfileComponents;

import driverinfo.ServiceLocator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class CalsavoDriverComponentKt {

    @NotNull
    public static final CalsavoDriverComponent create(@NotNull Context context) {
        // The name "<this>" marks the Context as the receiver of a Kotlin extension function.
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new CalsavoDriverComponent(ProfileComponents.getCoreModule(context), ServiceLocator.from(context));
    }
}
