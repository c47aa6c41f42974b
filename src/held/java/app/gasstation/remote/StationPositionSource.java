/*
 * Exposes findStations, which passes a Position and continuation straight to the repository's a
 * method and returns that call's result. The returned Object follows the Kotlin suspend
 * convention: it is either the value or a suspension marker.
 */
package app.gasstation.remote;

import com.priravik.models.Position;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public final class StationPositionSource {

    private final StationPositionRemoteRepository repository;

    public StationPositionSource(StationPositionRemoteRepository remoteRepository) {
        Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
        this.repository = remoteRepository;
    }

    public final Object findStations(Position position, Continuation continuation) {
        return this.repository.a(position, continuation);
    }

}
