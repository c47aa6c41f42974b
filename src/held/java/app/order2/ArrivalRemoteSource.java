/*
 * Thin adapter that forwards a fetch with an id and an int value to
 * AddPricesUpdater.updateAddPrices, passing the coroutine continuation so the call keeps that
 * method's suspend result.
 */
package app.order2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public final class ArrivalRemoteSource {

    private final AddPricesUpdater remoteRepository;

    public ArrivalRemoteSource(AddPricesUpdater addPricesUpdater) {
        Intrinsics.checkNotNullParameter(addPricesUpdater, "remoteRepository");
        this.remoteRepository = addPricesUpdater;
    }

    public final Object fetch(long id, int value, Continuation continuation) {
        return this.remoteRepository.updateAddPrices(id, value, continuation);
    }

}
