/*
 * Builds a HostController whose release() does nothing, after a null check on the context.
 */
package app.host;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class NoOpHostFactory {
  public static final HostController createNoOpHost(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return new HostController() {
      @Override
      public void release() {}
    };
  }
}
