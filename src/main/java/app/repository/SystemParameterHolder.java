/*
 * Holds one SystemParameterSource and hands it back unchanged; SystemParametersModule's
 * createParameters builds one around its shared source.
 */
package app.repository;

import kotlin.jvm.internal.Intrinsics;

public final class SystemParameterHolder {
   private final SystemParameterSource getSystemParameter;

   public SystemParameterHolder(SystemParameterSource getSystemParameter) {
      Intrinsics.checkNotNullParameter(getSystemParameter, "getSystemParameter");
      this.getSystemParameter = getSystemParameter;
   }

   public final SystemParameterSource getParameterSource() {
      return this.getSystemParameter;
   }
}
