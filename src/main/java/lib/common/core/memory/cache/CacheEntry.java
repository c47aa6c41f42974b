package lib.common.core.memory.cache;

/**
 * One value held in memory under a key; an entry with no value has no type.
 */
public class CacheEntry {
    private final Object value;

    public CacheEntry(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public boolean hasType(Class<?> type) {
        return type.isInstance(value);
    }
}
