/*
 * Typed wrapper over a single cache-store entry holding the current BaseId; observe, get and set
 * all delegate to that entry.
 */
package app.baseid;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class BaseIdRepository implements CacheEntry {
   private final CacheEntry cache;
   private final CacheStore cacheStore;

   public BaseIdRepository(CacheStore cacheStore) {
      Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
      // No initial value, kept for the life of the process.
      this.cache = cacheStore.createEntry("base-id", null, CachePolicy.Default.INSTANCE);
      this.cacheStore = cacheStore;
   }

   @Override
   public Flow observe() {
      return this.cache.observe();
   }

   @Override
   public BaseId get() {
      return (BaseId)this.cache.get();
   }

   public void saveBaseId(BaseId value) {
      this.cache.set(value);
   }

   @Override
   public void set(Object value) {
      // The untyped set casts to BaseId, so storing any other type throws ClassCastException
      // before the entry changes; null passes the cast.
      this.saveBaseId((BaseId)value);
   }
}
