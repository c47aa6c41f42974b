/*
 * Fetches an item by id from AlongWayFilterRepository, returning its result, or its suspension
 * marker, to the caller unchanged.
 */
package app.order.filter;

import kotlin.jvm.internal.Intrinsics;

import menu2.AlongWayFilterRepository;

import kotlin.coroutines.Continuation;

public final class ItemLoader {
    private final AlongWayFilterRepository repository;

    public ItemLoader(AlongWayFilterRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object fetchItem(int id, Continuation continuation) {
        return repository.fetchItem(id, continuation);
    }
}
