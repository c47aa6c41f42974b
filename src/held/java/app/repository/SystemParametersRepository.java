package app.repository;

import java.util.List;

import app.cache.CacheEntry;
import app.cache.CacheStore;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds the parameter list under the "system-parameters" key. The clearer stores null here.
 */
public final class SystemParametersRepository implements CacheEntry {
   private final CacheEntry cache;
   private final CacheStore cacheStore;

   public SystemParametersRepository(CacheStore cacheStore) {
      Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
      // The mask leaves both optional arguments at their defaults.
      this.cache = CacheStore.entry$default(cacheStore, "system-parameters", null, null, 6, null);
      this.cacheStore = cacheStore;
   }

   @Override
   public Flow getFlow() {
      return this.cache.getFlow();
   }

   @Override
   public List get() {
      return (List)this.cache.get();
   }

   public void saveParameters(List value) {
      this.cache.set(value);
   }

   /**
    * Only a List is accepted; any other value throws ClassCastException.
    */
   @Override
   public void set(Object value) {
      this.saveParameters((List)value);
   }
}
