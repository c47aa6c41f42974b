/*
 * Finds the HostController for a Context: the context itself is used if it implements
 * HostProvider, else its application context, else lookup fails. Every failure is rethrown
 * unchecked.
 */
package app.host;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class HostResolver {
  public static final HostController resolveHost(Context context) {
    try {
      Intrinsics.checkNotNullParameter(context, "<this>");
      // Example: an Activity that is not a provider falls back to getApplicationContext(); if that
      // is not one either, a checked Exception escapes without being declared.
      if (!(context instanceof HostProvider)) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof HostProvider) {
          context = applicationContext;
        } else {
          throw new Exception("not found " + HostProvider.class);
        }
      }
      return ((HostProvider) context).host();
    } catch (Throwable throwable) {
      // sneakyThrow always throws, so this throw only satisfies the compiler.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
