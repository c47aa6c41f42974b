/*
 * Builds a ConfirmCalsavoComponent for a Context, using the core module that ProfileComponents
 * returns for it; each call creates a new component.
 */
package calsavo.activate;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class ConfirmCalsavoComponentKt {

    @NotNull
    public static final ConfirmCalsavoComponent create(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new ConfirmCalsavoComponent(ProfileComponents.getCoreModule(context));
    }
}
