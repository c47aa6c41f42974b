/*
 * Builds a LegacyAdvertisingDi for a context; each call makes its own AdvertisingSessionDi through
 * AdvertisingSessionDiFactory rather than sharing one.
 */
package app.advertising;

import android.content.Context;

import app.component.AppComponentAccessorKt;
import app.repository.SystemParametersKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class LegacyAdvertisingDiFactory {
   public static final LegacyAdvertisingDi createLegacyAdvertisingDi(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      return new LegacyAdvertisingDi(AppComponentAccessorKt.getAppComponent(context), SystemParametersKt.getModule(context), AdvertisingSessionDiFactory.createSessionAdvertisingDi(context));
   }
}
