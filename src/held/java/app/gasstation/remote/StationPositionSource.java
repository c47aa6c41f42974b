package app.gasstation.remote;

import com.priravik.models.Position;
import je0.Intrinsics;
import yd0.Continuation;

/**
 * Thin wrapper that passes the position and continuation to the position repository and returns
 * its result unchanged.
 */
public final class StationPositionSource {

    private final StationPositionRemoteRepository repository;

    public StationPositionSource(StationPositionRemoteRepository remoteRepository) {
        Intrinsics.g(remoteRepository, "remoteRepository");
        this.repository = remoteRepository;
    }

    public final Object findStations(Position position, Continuation continuation) {
        return this.repository.a(position, continuation);
    }

}
