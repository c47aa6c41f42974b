/*
 * Typed wrapper over the cache-store entry that holds the list of system parameters; observe, get
 * and set delegate to it, and the clearer empties it by saving null.
 */
package app.repository;

import java.util.List;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class SystemParametersRepository implements CacheEntry {
   private final CacheEntry cache;
   private final CacheStore cacheStore;

   public SystemParametersRepository(CacheStore cacheStore) {
      Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
      // No initial value, kept for the life of the process.
      this.cache = cacheStore.createEntry("system-parameters", null, CachePolicy.Default.INSTANCE);
      this.cacheStore = cacheStore;
   }

   @Override
   public Flow observe() {
      return this.cache.observe();
   }

   @Override
   public List get() {
      return (List)this.cache.get();
   }

   public void saveParameters(List value) {
      this.cache.set(value);
   }

   @Override
   public void set(Object value) {
      // The untyped set casts to List, so a value of another type throws ClassCastException before
      // it reaches the entry; null passes the cast.
      this.saveParameters((List)value);
   }
}
