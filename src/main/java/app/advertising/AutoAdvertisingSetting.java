/*
 * Reads the boolean system parameter that decides whether auto advertising appears in the orders
 * list, using false as the default.
 */
package app.advertising;

import app.repository.GetBooleanSystemParameter;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class AutoAdvertisingSetting {
   private final GetBooleanSystemParameter getBooleanSystemParameter;

   public AutoAdvertisingSetting(GetBooleanSystemParameter getBooleanSystemParameter) {
      Intrinsics.checkNotNullParameter(getBooleanSystemParameter, "getBooleanSystemParameter");
      this.getBooleanSystemParameter = getBooleanSystemParameter;
   }

   /**
    * Suspends through the Continuation; the returned Object is either the Boolean result or the
    * coroutine suspension marker.
    */
   public final Object isAutoAdvertisingInOrdersList(Continuation continuation) {
      return this.getBooleanSystemParameter.get("auto_advertising_in_orders_list", false, continuation);
   }
}
