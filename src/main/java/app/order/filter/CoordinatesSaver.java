/*
 * Saves a named latitude and longitude pair through AlongWayFilterRepository as a suspending call.
 */
package app.order.filter;

import kotlin.jvm.internal.Intrinsics;

import menu2.AlongWayFilterRepository;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoordinatesSaver {
    private final AlongWayFilterRepository repository;

    public CoordinatesSaver(AlongWayFilterRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object saveCoordinates(String name, double latitude, double longitude, Continuation continuation) {
        Object result = repository.saveCoordinates(name, latitude, longitude, continuation);
        // If the repository suspends, its marker is passed on so the caller suspends too; any
        // other result is dropped and Unit is returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
