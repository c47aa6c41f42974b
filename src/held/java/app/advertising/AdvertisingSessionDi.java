/*
 * Supplies the session advertising use case, built lazily from advertising settings and the
 * session module's cached token loader. The settings wrap a holder provider from the system
 * parameters module and are also lazy, so they are created only when the use case is first
 * requested.
 */
package app.advertising;

import app.session2.CachedSessionTokenLoader;
import app.session2.SessionModule;
import app.repository.SystemParametersModule;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AdvertisingSessionDi {
   private final SessionModule currentSessionModule;
   private final SystemParametersModule systemParametersDi;
   private final Lazy sessionDi;
   private final Lazy settings;

   private static final AdvertisingSettings createSettings(AdvertisingSessionDi di) {
      return new AdvertisingSettings(di.systemParametersDi.createHolderProvider());
   }

   public AdvertisingSessionDi(SessionModule currentSessionModule, SystemParametersModule systemParametersDi) {
      Intrinsics.checkNotNullParameter(currentSessionModule, "currentSessionModule");
      Intrinsics.checkNotNullParameter(systemParametersDi, "systemParametersDi");
      this.currentSessionModule = currentSessionModule;
      this.systemParametersDi = systemParametersDi;
      this.sessionDi = LazyKt.lazy(() -> createSessionAdvertisingUseCase(this));
      this.settings = LazyKt.lazy(() -> createSettings(this));
   }

   /**
    * Reading the session repository's Lazy here triggers its construction when this use case is
    * first built, not when this object is made.
    */
   private static final SessionAdvertisingUseCase createSessionAdvertisingUseCase(AdvertisingSessionDi di) {
      return new SessionAdvertisingUseCase(di.getSettings(), (CachedSessionTokenLoader)di.currentSessionModule.getSessionRepository().getValue());
   }

   private final AdvertisingSettings getSettings() {
      return (AdvertisingSettings)this.settings.getValue();
   }

   public final Lazy getSessionDi() {
      return this.sessionDi;
   }
}
