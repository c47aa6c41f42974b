/*
 * Exposes fetchStationDetails, which passes its string argument and continuation straight to the
 * repository's a method and returns that call's result, following the Kotlin suspend calling
 * convention.
 */
package app.gasstation.remote;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public final class StationDetailsSource {

    private final GasStationRemoteRepository repository;

    public StationDetailsSource(GasStationRemoteRepository remoteRepository) {
        Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
        this.repository = remoteRepository;
    }

    public final Object fetchStationDetails(String str, Continuation continuation) {
        return this.repository.a(str, continuation);
    }

}
