/*
 * Builds a CreateCalsavoComponent for a Context from the core module that ProfileComponents
 * returns for it; each call creates a new component.
 */
package calsavo.activate;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class CreateCalsavoComponentKt {

    @NotNull
    public static final CreateCalsavoComponent create(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new CreateCalsavoComponent(ProfileComponents.getCoreModule(context));
    }
}
