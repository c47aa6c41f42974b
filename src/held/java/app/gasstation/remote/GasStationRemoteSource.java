/*
 * Forwards a refuel launch to GasStationRemoteRepository and returns the repository's result
 * unchanged.
 */
package app.gasstation.remote;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class GasStationRemoteSource {

    private final GasStationRemoteRepository remoteRepository;

    public GasStationRemoteSource(GasStationRemoteRepository remoteRepository) {
        Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
        this.remoteRepository = remoteRepository;
    }

    /**
     * Takes a Kotlin coroutine Continuation, so the result may be the suspension marker rather
     * than a finished value.
     */
    public final Object invokeRemote(String str, GasStationPump gasStationPump, FuelType fuelType, double amount, Continuation continuation) {
        return this.remoteRepository.launchRefuel(str, gasStationPump, fuelType, amount, continuation);
    }
}
