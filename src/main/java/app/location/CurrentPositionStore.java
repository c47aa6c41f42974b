/*
 * Keeps the current position in one cache entry named "current-position" and exposes it through
 * get, set and an observable flow.
 */
package app.location;

import app.cache.CacheEntry;
import app.cache.CacheStore;

import com.priravik.models.Position;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;

public final class CurrentPositionStore implements CacheEntry<Position> {

    @NotNull
    private final CacheStore cacheStore;

    @NotNull
    private final CacheEntry<Position> cache;

    public CurrentPositionStore(@NotNull CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        // The entry is created once per store, so every reader, flow provider and updater built on
        // the same store sees the same entry.
        this.cache = cacheStore.createEntry("current-position");
        this.cacheStore = cacheStore;
    }

    @Override
    public Flow observe() {
        return cache.observe();
    }

    @Override
    public Position get() {
        return (Position) cache.get();
    }

    public void setPosition(Position position) {
        cache.set(position);
    }

    @Override
    public void set(Position position) {
        setPosition(position);
    }
}
