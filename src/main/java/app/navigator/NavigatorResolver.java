/*
 * Finds the Navigator for a context by checking the context itself, then its application context,
 * for a NavigatorProvider.
 */
package app.navigator;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import navigation.Navigator;

public abstract class NavigatorResolver {
    public static final Navigator resolveNavigator(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // Falls back to the application context when the given one is not the provider; if
            // neither is, an exception naming the interface is thrown.
            if (!(context instanceof NavigatorProvider)) {
                context = context.getApplicationContext();
                if (!(context instanceof NavigatorProvider)) {
                    throw new Exception("not found " + NavigatorProvider.class);
                }
            }
            return ((NavigatorProvider) context).getNavigator();
        } catch (Throwable throwable) {
            // Rethrown undeclared, so the caller receives the original exception type.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        throw (T)exception;
    }
}
