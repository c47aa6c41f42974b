/*
 * Finds the ComponentProvider for an Android Context. It first checks whether the context itself
 * implements ComponentHost, then tries its application context. If neither implements it, a plain
 * checked Exception is thrown without being declared.
 */
package app.di4;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class ComponentLookupKt {

    public static final ComponentProvider componentProviderFrom(Context context) {

        Intrinsics.checkNotNullParameter(context, "<this>");
        Context context2 = context;

        if (!(context instanceof ComponentHost)) {
            Context applicationContext = context.getApplicationContext();
            context2 = applicationContext;

            if (!(applicationContext instanceof ComponentHost)) {
                // sneakyThrow throws before returning, so the outer throw only satisfies the
                // compiler. The caller receives the undeclared Exception itself.
                throw sneakyThrow(new Exception("not found " + String.valueOf(ComponentHost.class)));
            }
        }

        return ((ComponentHost) context2).getComponentProvider();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
