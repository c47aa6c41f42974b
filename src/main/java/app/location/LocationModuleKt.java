/*
 * Looks up the application's LocationModule from any context by finding an object that implements
 * LocationModuleProvider.
 */
package app.location;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class LocationModuleKt {
    @NotNull
    public static final LocationModule getLocationModule(@NotNull Context context) {
        Object applicationContext;
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The context itself is tried first and its application context second, so a context that
        // implements the interface wins over the application.
        if (context instanceof LocationModuleProvider) {
            applicationContext = context;
        } else {
            applicationContext = context.getApplicationContext();
            if (!(applicationContext instanceof LocationModuleProvider)) {
                applicationContext = null;
            }
            if (applicationContext == null) {
                // sneakyThrow never returns, and the outer throw only marks this branch as ending.
                // The exception is a checked Exception, so catch blocks for RuntimeException do
                // not catch it.
                throw sneakyThrow(new Exception("not found " + LocationModuleProvider.class));
            }
        }
        return ((LocationModuleProvider) applicationContext).getLocationModule();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
