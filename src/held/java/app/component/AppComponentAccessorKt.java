/*
 * Finds the AppComponent from Android code. The Context overload checks the context itself and
 * then its application context for an AppComponentProvider, and the Fragment overload resolves its
 * context and delegates.
 */
package app.component;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppComponentAccessorKt {
    public static final AppComponent getAppComponent(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // A context that implements the provider is used directly, and the application-context
        // lookup is skipped.
        AppComponentProvider appComponentProvider = context instanceof AppComponentProvider ? (AppComponentProvider) context : null;
        if (appComponentProvider == null) {
            // Falling back to the application object lets a context that is not a provider still
            // reach one registered on its application.
            Object applicationContext = context.getApplicationContext();
            appComponentProvider = applicationContext instanceof AppComponentProvider ? (AppComponentProvider) applicationContext : null;
            if (appComponentProvider == null) {
                // When neither object is a provider, a checked Exception escapes even though the
                // method declares no throws clause.
                throw sneakyThrow(new Exception("not found " + AppComponentProvider.class));
            }
        }
        return appComponentProvider.getComponent3();
    }

    public static final AppComponent getAppComponent(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // works only while the fragment is attached.
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        return getAppComponent(requireContext);
    }

    // Throws a checked exception without declaring it, as Kotlin does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw.
        throw (T) throwable;
    }
}
