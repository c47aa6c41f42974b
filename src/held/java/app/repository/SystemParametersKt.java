/*
 * Kotlin-style extension helpers for system parameters: a key search over a list of
 * SystemParameter that ignores case, and lookups that reach the SystemParametersModule from a
 * Context or a Fragment. The Fragment form resolves its context first and passes it to the Context
 * form. The Context form asks the context itself, then its application context, for a
 * SystemParametersComponentProvider.
 */
package app.repository;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public abstract class SystemParametersKt {
   /**
    * Returns the first element whose key matches, or null when the list is empty or nothing
    * matches; each element is cast to SystemParameter, so an element of another type throws
    * ClassCastException.
    */
   public static final SystemParameter findParameter(List $this$findParameter, String key) {
      Intrinsics.checkNotNullParameter($this$findParameter, "<this>");
      Intrinsics.checkNotNullParameter(key, "key");
      Iterator iterator = $this$findParameter.iterator();

      Object candidate;
      while(true) {
         if (iterator.hasNext()) {
            candidate = iterator.next();
            // Keys compare ignoring case, so a search for "Timeout" finds an entry stored as
            // "timeout".
            if (!StringsKt.equals(((SystemParameter)candidate).getKey(), key, true)) {
               continue;
            }
         } else {
            candidate = null;
         }

         return (SystemParameter)candidate;
      }
   }

   public static final SystemParametersModule getModule(Context $this$module) {
      Intrinsics.checkNotNullParameter($this$module, "<this>");
      Object provider = $this$module;
      // A context that implements the provider is used directly; only otherwise is the application
      // context asked.
      if (!(provider instanceof SystemParametersComponentProvider)) {
         provider = $this$module.getApplicationContext();
         if (!(provider instanceof SystemParametersComponentProvider)) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this branch
            // ends, and the checked Exception reaches the caller undeclared.
            throw sneakyThrow(new Exception("not found " + String.valueOf(SystemParametersComponentProvider.class)));
         }
      }

      return ((SystemParametersComponentProvider)provider).getModule();
   }

   public static final SystemParametersModule getModule(Fragment $this$module) {
      Intrinsics.checkNotNullParameter($this$module, "<this>");
      // requireContext throws when the fragment is not attached, so this form works only while the
      // fragment is attached.
      Context context = $this$module.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      return getModule(context);
   }

   // Throws a checked exception without declaring it, as Kotlin code may.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
