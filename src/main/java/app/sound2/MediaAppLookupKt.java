/*
 * Finds the MediaAppModule for a Context. It first checks whether the context itself is a
 * MediaAppProvider, then checks its application context, and asks the first provider it finds for
 * the module.
 */
package app.sound2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class MediaAppLookupKt {

    public static final MediaAppModule requireMediaAppModule(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "<this>");
            boolean isProvider = context instanceof MediaAppProvider;
            Object target = context;
            if (!isProvider) {
                target = context.getApplicationContext();
                if (!(target instanceof MediaAppProvider)) {
                    // Neither the context nor its application context implements MediaAppProvider,
                    // so lookup fails with an exception naming that interface.
                    throw new Exception("not found " + MediaAppProvider.class);
                }
            }
            return ((MediaAppProvider) target).getMediaAppModule();
        } catch (Throwable thrown) {
            // Every throwable caught here goes back out unchanged, including this checked
            // Exception and a null-parameter failure, so callers get it without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
