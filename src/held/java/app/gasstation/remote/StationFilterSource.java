/*
 * Exposes fetchFilters, which passes its string argument and continuation straight to the
 * repository's b method and returns that call's result, following the Kotlin suspend calling
 * convention.
 */
package app.gasstation.remote;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public final class StationFilterSource {

    private final GasStationRemoteRepository repository;

    public StationFilterSource(GasStationRemoteRepository remoteRepository) {
        Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
        this.repository = remoteRepository;
    }

    public final Object fetchFilters(String str, Continuation continuation) {
        return this.repository.b(str, continuation);
    }

}
