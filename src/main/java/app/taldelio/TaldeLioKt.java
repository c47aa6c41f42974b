/*
 * Builds a new TaldeLioModule on every call from the context's core module, so its Lazy components
 * are not reused across calls.
 */
package app.taldelio;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class TaldeLioKt {
   public static final TaldeLioModule getTaldeLioModule(Context $this$taldeLioModule) {
      Intrinsics.checkNotNullParameter($this$taldeLioModule, "<this>");
      return new TaldeLioModule(ProfileComponents.getCoreModule($this$taldeLioModule));
   }
}
