/*
 * Wraps one cache entry under the key "enabled-vibrate" that holds a nullable Boolean. observe,
 * get and set pass straight to that entry, and the untyped set casts its argument and goes through
 * setEnabled.
 */
package app.sound2;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class EnabledVibrateStore implements CacheEntry {

    private final CacheEntry store;
    private final CacheStore cacheStore;

    public EnabledVibrateStore(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        this.store = cacheStore.createEntry("enabled-vibrate", null, CachePolicy.Default.INSTANCE);
        this.cacheStore = cacheStore;
    }

    @Override
    public Flow observe() {
        return this.store.observe();
    }

    @Override
    public Boolean get() {
        // The stored value is cast as it is, so an entry holding null returns null.
        return (Boolean) this.store.get();
    }

    public void setEnabled(Boolean bool) {
        this.store.set(bool);
    }

    @Override
    public void set(Object value) {
        // An argument that is not a Boolean fails here with ClassCastException before it reaches
        // the entry.
        setEnabled((Boolean) value);
    }
}
