/*
 * Builds the advertising feature's objects from a core module and a currency-symbol module, each
 * created lazily on first use. The memory repository wraps the core settings store and the options
 * repository wraps the core options store. The state provider and the clearer share the one memory
 * repository, and the interactor combines both repositories with the currency symbol provider.
 * Only the clearer, interactor and state provider are public, handed out as Lazy holders so
 * callers decide when construction happens.
 */
package app.advertising;

import app.core.CoreModule;
import app.currency.CurrencySymbolModule;
import app.currency.CurrencySymbolProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AdvertisingModule {
   private final CoreModule coreModule;
   private final CurrencySymbolModule currencySymbolModule;
   /**
    * kotlin's lazy() synchronizes by default, so each factory runs once and every later getValue
    * returns the same instance.
    */
   private final Lazy memoryStateProvider;
   private final Lazy advertisingInteractor;
   private final Lazy memoryClearer;
   private final Lazy memoryRepository;
   private final Lazy optionsRepository;

   private static final MemoryStateProvider createMemoryStateProvider(AdvertisingModule module) {
      return new MemoryStateProvider(module.getMemoryRepository());
   }

   private static final AdvertisingInteractor createAdvertisingInteractor(AdvertisingModule module) {
      // Reading the currency provider's Lazy here means the first use of the interactor also
      // builds both repositories and that provider.
      return new AdvertisingInteractor(module.getMemoryRepository(), module.getOptionsRepository(), (CurrencySymbolProvider)module.currencySymbolModule.getCurrencySymbolProvider().getValue());
   }

   private static final MemoryClearer createMemoryClearer(AdvertisingModule module) {
      return new MemoryClearer(module.getMemoryRepository());
   }

   private static final MemoryRepository createMemoryRepository(AdvertisingModule module) {
      return new MemoryRepository(module.coreModule.getSettingsStore());
   }

   private static final OptionsRepository createOptionsRepository(AdvertisingModule module) {
      return new OptionsRepository(module.coreModule.getOptionsStore());
   }

   public AdvertisingModule(CoreModule coreModule, CurrencySymbolModule currencySymbolModule) {
      Intrinsics.checkNotNullParameter(coreModule, "coreModule");
      Intrinsics.checkNotNullParameter(currencySymbolModule, "currencySymbolModule");
      this.coreModule = coreModule;
      this.currencySymbolModule = currencySymbolModule;
      // The lambdas capture this but run only on the first getValue, so memoryStateProvider can
      // depend on memoryRepository even though that field is assigned later.
      this.memoryStateProvider = LazyKt.lazy(() -> createMemoryStateProvider(this));
      this.advertisingInteractor = LazyKt.lazy(() -> createAdvertisingInteractor(this));
      this.memoryClearer = LazyKt.lazy(() -> createMemoryClearer(this));
      this.memoryRepository = LazyKt.lazy(() -> createMemoryRepository(this));
      this.optionsRepository = LazyKt.lazy(() -> createOptionsRepository(this));
   }

   private final MemoryRepository getMemoryRepository() {
      return (MemoryRepository)this.memoryRepository.getValue();
   }

   private final OptionsRepository getOptionsRepository() {
      return (OptionsRepository)this.optionsRepository.getValue();
   }

   public final Lazy getMemoryClearer() {
      return this.memoryClearer;
   }

   public final Lazy getAdvertisingInteractor() {
      return this.advertisingInteractor;
   }

   public final Lazy getMemoryStateProvider() {
      return this.memoryStateProvider;
   }
}
