/*
 * Keeps the current auto-assign filter in a persistent cache entry and exposes it through the
 * CacheEntry contract. The entry is created once in the constructor from the supplied CacheStore.
 * After that, observe, get, set and setFilter on one instance all go to that same entry.
 */
package app.autoassign;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;

import filter.AutoAssignFilter;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class AutoAssignFilterRepository implements CacheEntry<AutoAssignFilter> {

    @NonNull
    private final CacheEntry<AutoAssignFilter> flowStore;

    @NonNull
    private final CacheStore cacheStore;

    public AutoAssignFilterRepository(@NonNull CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        // The entry is built from a fixed string identifier, null and the persistent policy; what
        // these mean for storage is up to the CacheStore.
        flowStore = cacheStore.createEntry(
                "current-auto-assign-filter",
                null,
                CachePolicy.Persistent.INSTANCE
        );
        this.cacheStore = cacheStore;
    }

    @NonNull
    @Override
    public Flow<AutoAssignFilter> observe() {
        return flowStore.observe();
    }

    @Nullable
    @Override
    public AutoAssignFilter get() {
        return flowStore.get();
    }

    /**
     * Sets filter to cache store.
     *
     * @param filter - auto-assign filter.
     */
    public void setFilter(AutoAssignFilter filter) {
        flowStore.set(filter);
    }

    @Override
    public void set(@Nullable AutoAssignFilter value) {
        // The interface setter goes through setFilter, so both write paths end in the same entry
        // write.
        setFilter(value);
    }
}
