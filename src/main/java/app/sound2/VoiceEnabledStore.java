/*
 * Wraps the cache entry "enabled-voice" as a Boolean CacheEntry: observe, get and set forward to
 * that entry, and get casts the stored value to Boolean.
 */
package app.sound2;

import kotlin.jvm.internal.Intrinsics;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;
import kotlinx.coroutines.flow.Flow;

public final class VoiceEnabledStore implements CacheEntry {
    private final CacheEntry cache;
    private final CacheStore cacheStore;

    public VoiceEnabledStore(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        // This entry lives in the cache store and is separate from the preference key
        // "enabled_voice" in the preferences store.
        this.cache = cacheStore.createEntry("enabled-voice", null, CachePolicy.Default.INSTANCE);
        this.cacheStore = cacheStore;
    }

    @Override
    public kotlinx.coroutines.flow.Flow observe() {
        return this.cache.observe();
    }

    @Override
    public Boolean get() {
        return (Boolean) this.cache.get();
    }

    public void setVoiceEnabled(Boolean bool) {
        this.cache.set(bool);
    }

    @Override
    public void set(Object value) {
        setVoiceEnabled((Boolean) value);
    }
}
