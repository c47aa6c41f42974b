/*
 * Typed wrapper over the cache-store entry named ignored-messages, which holds a Set; observe, get
 * and set delegate to it, and the reader and writer in this package go through it.
 */
package app.taldelio;

import java.util.Set;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class TaldeLioRepository implements CacheEntry {
   private final CacheEntry cache;
   private final CacheStore cacheStore;

   public TaldeLioRepository(CacheStore cacheStore) {
      Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
      // The mask leaves only the first optional argument at its default.
      this.cache = cacheStore.createEntry("ignored-messages", null, CachePolicy.Default.INSTANCE);
      this.cacheStore = cacheStore;
   }

   @Override
   public Flow observe() {
      return this.cache.observe();
   }

   @Override
   public Set get() {
      return (Set)this.cache.get();
   }

   public void saveMessages(Set value) {
      this.cache.set(value);
   }

   @Override
   public void set(Object value) {
      // set casts to Set, so a value of another type throws ClassCastException before the entry
      // changes; null passes the cast.
      this.saveMessages((Set)value);
   }
}
