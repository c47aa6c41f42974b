/*
 * Finds the AppComponent for a context by asking the context itself and then its application
 * context; the first one that implements AppComponentProvider supplies it. When neither does, it
 * throws a checked Exception that has no throws clause.
 */
package app.di2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class ComponentLookupKt {
    public static final AppComponent getAppComponent(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Object provider = context instanceof AppComponentProvider ? context : null;
        if (provider != null) {
            return ((AppComponentProvider) provider).getAppComponent();
        }
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof AppComponentProvider) {
            return ((AppComponentProvider) applicationContext).getAppComponent();
        }
        // sneakyThrow never returns; the throw here only gives the compiler a terminating
        // statement for the method.
        throw sneakyThrow(new Exception("not found " + String.valueOf(AppComponentProvider.class)));
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
