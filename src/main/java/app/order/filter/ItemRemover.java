/*
 * Removes an item by id through AlongWayFilterRepository as a suspending call.
 */
package app.order.filter;

import kotlin.jvm.internal.Intrinsics;

import menu2.AlongWayFilterRepository;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ItemRemover {
    private final AlongWayFilterRepository repository;

    public ItemRemover(AlongWayFilterRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object removeItem(int id, Continuation continuation) {
        Object result = repository.removeItem(id, continuation);
        // The suspension marker is passed on so the caller suspends; any other repository result
        // is dropped and Unit is returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
