/*
 * Reads the SHOW_ASSIGNED_ORDER_DETAILS_ON_MAP boolean system parameter as a suspend call, falling
 * back to false.
 */
package app.main;

import app.repository.GetBooleanSystemParameter;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class AssignedOrderDetailsFlag {
   private final GetBooleanSystemParameter booleanParameter;

   public AssignedOrderDetailsFlag(GetBooleanSystemParameter getBooleanSystemParameter) {
      Intrinsics.checkNotNullParameter(getBooleanSystemParameter, "getBooleanSystemParameter");
      this.booleanParameter = getBooleanSystemParameter;
   }

   public final Object isShowAssignedOrderDetailsOnMap(Continuation continuation) {
      // The Object return may be the coroutine suspension marker, with the Boolean delivered later
      // through the continuation.
      return this.booleanParameter.get("SHOW_ASSIGNED_ORDER_DETAILS_ON_MAP", false, continuation);
   }
}
