/*
 * Lazily builds the base-id components from the core module: one CityIdRepository over the
 * preferences store and one BaseIdRepository over the cache store. The saver, the loader helper
 * and the flow source all share these two instances. Each component lives in a Kotlin Lazy, built
 * on first getValue and then reused. The public getters hand out the Lazy objects, so nothing is
 * built until a caller asks.
 */
package app.baseid;

import app.core.CoreModule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public class BaseIdModule {
   private final CoreModule coreModule;
   private final Lazy sessionProvider;
   private final Lazy helperProvider;
   private final Lazy syncProvider;
   private final Lazy repositoryProvider;
   private final Lazy managerProvider;

   public BaseIdModule(CoreModule coreModule) {
      Intrinsics.checkNotNullParameter(coreModule, "coreModule");
      this.coreModule = coreModule;
      BaseIdModule module = this;
      this.sessionProvider = LazyKt.lazy(() -> newSession(module));
      this.helperProvider = LazyKt.lazy(() -> newHelper(module));
      this.syncProvider = LazyKt.lazy(() -> newSync(module));
      this.repositoryProvider = LazyKt.lazy(() -> newRepository(module));
      this.managerProvider = LazyKt.lazy(() -> newManager(module));
   }

   /**
    * The helper Lazy is the one SystemParametersModule casts to BaseIdLoader.
    */
   private static final CityIdCacheRepository newHelper(BaseIdModule module) {
      return new CityIdCacheRepository(module.getManager(), module.getRepository());
   }

   /**
    * Both private getters force their Lazy, so the first factory that runs builds the shared
    * instance and later factories reuse it.
    */
   private final CityIdRepository getManager() {
      return (CityIdRepository)this.managerProvider.getValue();
   }

   private final BaseIdRepository getRepository() {
      return (BaseIdRepository)this.repositoryProvider.getValue();
   }

   private static final CityIdRepository newManager(BaseIdModule module) {
      return new CityIdRepository(module.coreModule.getPreferencesStore());
   }

   private static final BaseIdRepository newRepository(BaseIdModule module) {
      return new BaseIdRepository(module.coreModule.getCacheStore());
   }

   private static final CityIdSaver newSession(BaseIdModule module) {
      return new CityIdSaver(module.getManager(), module.getRepository());
   }

   private static final CityIdFlowSource newSync(BaseIdModule module) {
      return new CityIdFlowSource(module.getManager(), module.getRepository());
   }

   public Lazy getSessionProvider() {
      return this.sessionProvider;
   }

   public Lazy getHelperProvider() {
      return this.helperProvider;
   }

   public Lazy getSyncProvider() {
      return this.syncProvider;
   }
}
