/*
 * Adapts a cache store entry keyed "order-review-type-list" with the default cache policy into a
 * holder of a review type list, forwarding observe, get and set.
 */
package app.orderreview;

import java.util.List;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class OrderReviewTypeRepository implements CacheEntry {
    private final CacheStore cacheStore;
    private final CacheEntry delegate;

    public OrderReviewTypeRepository(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        // mask 2: only the first optional argument takes its default
        this.delegate = cacheStore.createEntry("order-review-type-list", null, CachePolicy.Default.INSTANCE);
        this.cacheStore = cacheStore;
    }

    @Override
    public Flow observe() {
        return this.delegate.observe();
    }

    @Override
    public List get() {
        // No default is applied here; OrderReviewTypesReader maps a null result to an empty list.
        return (List) this.delegate.get();
    }

    public void setTypes(List types) {
        this.delegate.set(types);
    }

    @Override
    public void set(Object value) {
        // A non-null value that is not a List fails the cast before anything reaches the entry.
        setTypes((List) value);
    }
}
