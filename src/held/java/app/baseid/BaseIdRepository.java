package app.baseid;

import app.cache.CacheEntry;
import app.cache.CacheStore;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds one BaseId in the given store under the "base-id" key.
 */
public final class BaseIdRepository implements CacheEntry {
   private final CacheEntry cache;
   private final CacheStore cacheStore;

   public BaseIdRepository(CacheStore cacheStore) {
      Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
      // The mask leaves both optional arguments at their defaults.
      this.cache = CacheStore.entry$default(cacheStore, "base-id", null, null, 6, null);
      this.cacheStore = cacheStore;
   }

   @Override
   public Flow getFlow() {
      return this.cache.getFlow();
   }

   @Override
   public BaseId get() {
      return (BaseId)this.cache.get();
   }

   public void saveBaseId(BaseId value) {
      this.cache.set(value);
   }

   /**
    * Only a BaseId is accepted here; any other value throws ClassCastException.
    */
   @Override
   public void set(Object value) {
      this.saveBaseId((BaseId)value);
   }
}
