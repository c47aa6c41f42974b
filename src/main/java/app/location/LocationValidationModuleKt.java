/*
 * Finds the LocationValidationModule for a context by checking the context, then its application
 * context, for LocationValidationModuleProvider.
 */
package app.location;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class LocationValidationModuleKt {
    @NotNull
    public static final LocationValidationModule getLocationValidationModule(@NotNull Context context) {
        Object applicationContext;
        Intrinsics.checkNotNullParameter(context, "<this>");
        // A context that implements the interface itself is used directly, ahead of the
        // application context.
        if (context instanceof LocationValidationModuleProvider) {
            applicationContext = context;
        } else {
            applicationContext = context.getApplicationContext();
            if (!(applicationContext instanceof LocationValidationModuleProvider)) {
                applicationContext = null;
            }
            if (applicationContext == null) {
                // When neither implements the interface, a checked Exception naming it is thrown
                // without being declared. Catch blocks for RuntimeException miss it, and the outer
                // throw only ends the branch.
                throw sneakyThrow(new Exception("not found " + LocationValidationModuleProvider.class));
            }
        }
        return ((LocationValidationModuleProvider) applicationContext).getLocationValidationModule();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
