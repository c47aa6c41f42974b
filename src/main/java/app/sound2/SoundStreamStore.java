/*
 * Keeps the selected SoundType in the cache entry under the key "sound-stream". observe, get and
 * set go straight to that entry, and the untyped set casts and passes through setSoundType.
 */
package app.sound2;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class SoundStreamStore implements CacheEntry {

    private final CacheEntry store;
    private final CacheStore cacheStore;

    public SoundStreamStore(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        this.store = cacheStore.createEntry("sound-stream", null, CachePolicy.Default.INSTANCE);
        this.cacheStore = cacheStore;
    }

    @Override
    public Flow observe() {
        return this.store.observe();
    }

    @Override
    public SoundType get() {
        // The value is cast as it is, so an entry holding null returns null.
        return (SoundType) this.store.get();
    }

    public void setSoundType(SoundType soundType) {
        this.store.set(soundType);
    }

    @Override
    public void set(Object value) {
        // A value that is not a SoundType fails with ClassCastException before it is stored.
        setSoundType((SoundType) value);
    }
}
