/*
 * Base type for list items; each holds a non-null string key that is fixed at construction.
 */
package app.order.filter;

import kotlin.jvm.internal.Intrinsics;

public abstract class KeyedItem {
    private final String key;

    public KeyedItem(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
