/*
 * Assembles the legacy advertising use case from three parts: the session use case held by an
 * AdvertisingSessionDi, the app component's advertising repository, and an auto advertising
 * setting backed by a system parameter holder. The use case and the setting are both lazy, and the
 * setting is built when the use case is first requested.
 */
package app.advertising;

import app.component.AppComponent;
import app.repository.SystemParametersModule;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class LegacyAdvertisingDi {
   private final AppComponent legacyDomainModule;
   private final SystemParametersModule systemParametersDi;
   private final AdvertisingSessionDi universalAdvertisingDi;
   private final Lazy legacyAdvertisingUseCase;
   private final Lazy autoAdvertisingSetting;

   private static final LegacyAdvertisingUseCase createLegacyAdvertisingUseCase(LegacyAdvertisingDi di) {
      // Taking the session use case from the other object's Lazy means this first request also
      // builds that object's settings and use case if they don't exist yet.
      return new LegacyAdvertisingUseCase((SessionAdvertisingUseCase)di.universalAdvertisingDi.getSessionDi().getValue(), di.legacyDomainModule.getAdvertisingRepository(), (AutoAdvertisingSetting)di.autoAdvertisingSetting.getValue());
   }

   private static final AutoAdvertisingSetting createAutoAdvertisingSetting(LegacyAdvertisingDi di) {
      return new AutoAdvertisingSetting(di.systemParametersDi.createHolder());
   }

   public LegacyAdvertisingDi(AppComponent legacyDomainModule, SystemParametersModule systemParametersDi, AdvertisingSessionDi universalAdvertisingDi) {
      Intrinsics.checkNotNullParameter(legacyDomainModule, "legacyDomainModule");
      Intrinsics.checkNotNullParameter(systemParametersDi, "systemParametersDi");
      Intrinsics.checkNotNullParameter(universalAdvertisingDi, "universalAdvertisingDI");
      this.legacyDomainModule = legacyDomainModule;
      this.systemParametersDi = systemParametersDi;
      this.universalAdvertisingDi = universalAdvertisingDi;
      this.legacyAdvertisingUseCase = LazyKt.lazy(() -> createLegacyAdvertisingUseCase(this));
      this.autoAdvertisingSetting = LazyKt.lazy(() -> createAutoAdvertisingSetting(this));
   }

   public final Lazy getLegacyAdvertisingUseCase() {
      return this.legacyAdvertisingUseCase;
   }
}
