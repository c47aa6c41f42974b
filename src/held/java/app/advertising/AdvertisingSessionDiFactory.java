/*
 * Builds an AdvertisingSessionDi for a context from a login module and the context's system
 * parameters module; each call constructs a new instance.
 */
package app.advertising;

import android.content.Context;

import app.session2.LoginModuleKt;
import app.repository.SystemParametersKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class AdvertisingSessionDiFactory {
   public static final AdvertisingSessionDi createSessionAdvertisingDi(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      return new AdvertisingSessionDi(LoginModuleKt.createLoginModule(context), SystemParametersKt.getModule(context));
   }
}
