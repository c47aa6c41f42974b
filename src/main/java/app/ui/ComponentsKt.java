/*
 * Finds the AppComponent for a context, trying the context itself first and then its application
 * context.
 */
package app.ui;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class ComponentsKt {
    public static final AppComponent appComponent(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "<this>");
            if (!(context instanceof ComponentHolder)) {
                context = context.getApplicationContext();
                if (!(context instanceof ComponentHolder)) {
                    // When neither implements ComponentHolder, a checked Exception is thrown; the
                    // catch rethrows it, and anything else, unchanged through sneakyThrow, even
                    // though the method declares no exception.
                    throw new Exception("not found " + String.valueOf(ComponentHolder.class));
                }
            }
            return ((ComponentHolder) context).getComponent2();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
