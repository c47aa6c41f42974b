/*
 * Finds the NativeConnectionHolder for a context by checking the context itself, then its
 * application context, for a ConnectionHolderProvider.
 */
package app.connection;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConnectionHolderResolver {
    public static final NativeConnectionHolder resolveConnectionHolder(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "<this>");
            // When the given context does not implement the interface, the lookup falls back to
            // the application context; if that fails too, the exception message names the
            // interface.
            if (!(context instanceof ConnectionHolderProvider)) {
                context = context.getApplicationContext();
                if (!(context instanceof ConnectionHolderProvider)) {
                    throw new Exception("not found " + ConnectionHolderProvider.class);
                }
            }
            return ((ConnectionHolderProvider) context).getConnectionHolder();
        } catch (Throwable throwable) {
            // The null check failure and the not-found exception are both rethrown undeclared, so
            // callers see the original throwable type.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        throw (T)exception;
    }
}
