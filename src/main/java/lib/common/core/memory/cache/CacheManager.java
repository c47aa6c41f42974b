package lib.common.core.memory.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory values by key, such as the route of the current order ("ROUTE_OF_ORDER").
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, CacheEntry> entries = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Never null: a key with nothing stored gives an empty entry. */
    public CacheEntry get(String key) {
        CacheEntry entry = entries.get(key);
        return entry != null ? entry : new CacheEntry(null);
    }

    public void put(String key, Object value) {
        if (value == null) {
            entries.remove(key);
        } else {
            entries.put(key, new CacheEntry(value));
        }
    }
}
