/*
 * Wraps the cache entry "sound-volume" as a Float CacheEntry: observe, get and set go straight to
 * that entry, and get casts the stored value to Float.
 */
package app.sound2;

import kotlin.jvm.internal.Intrinsics;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;
import kotlinx.coroutines.flow.Flow;

public final class SoundVolumeStore implements CacheEntry {
    private final CacheEntry cache;
    private final CacheStore cacheStore;

    public SoundVolumeStore(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        this.cache = cacheStore.createEntry("sound-volume", null, CachePolicy.Default.INSTANCE);
        this.cacheStore = cacheStore;
    }

    @Override
    public kotlinx.coroutines.flow.Flow observe() {
        return this.cache.observe();
    }

    @Override
    public Float get() {
        return (Float) this.cache.get();
    }

    public void setSoundVolume(Float volume) {
        this.cache.set(volume);
    }

    @Override
    public void set(Object value) {
        // Casts to Float, so a Double or Integer argument fails with a ClassCastException instead
        // of being converted.
        setSoundVolume((Float) value);
    }
}
