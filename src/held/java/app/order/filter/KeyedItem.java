package app.order.filter;

import je0.t_2;

/**
 * Base for items identified by a string key that is set once and never changes.
 */
public abstract class KeyedItem {
    private final String key;

    public KeyedItem(String key) {
        t_2.g(key, "key");
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
