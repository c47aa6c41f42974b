/*
 * Resolves the BaseIdModule from a Context by trying the context itself, then its application
 * context. When neither implements BaseIdComponentProvider, it throws an undeclared checked
 * Exception that names that interface.
 */
package app.baseid;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseIdContextKt {
   public static final BaseIdModule getComponent(Context $this$component) {
      Intrinsics.checkNotNullParameter($this$component, "<this>");
      Object provider = $this$component;
      if (!(provider instanceof BaseIdComponentProvider)) {
         provider = $this$component.getApplicationContext();
         if (!(provider instanceof BaseIdComponentProvider)) {
            // Neither context implements the provider; the message names the interface class.
            throw sneakyThrow(new Exception("not found " + String.valueOf(BaseIdComponentProvider.class)));
         }
      }

      return ((BaseIdComponentProvider)provider).getComponent();
   }

   // Throws a checked exception without declaring it, as Kotlin code may.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
